/*
 * Compose content lambda whose caseIndex, fixed at construction, picks one of eight small
 * renderings; its selected flag switches each one between two looks. Every branch opens with the
 * same skip test. Cases 0, 3 and 5 are identical: each builds a box layout node by hand and draws
 * a camera icon inside it. The other cases draw a pause icon tinted from an ImageCaptureAction, a
 * progress indicator, a placeholder image, a padded slot filled by ContentSlotLambda, or a close
 * icon tinted from the theme.
 */
package app.proof.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import app.camera.compose.CameraHostComposables
import app.camera.compose.ImageResources
import app.camera.compose.PaddingKt
import app.camera.compose.getStringFormatted
import app.capture.CaptureRequestHolder
import app.proof.ui.ImageCaptureAction
import app.outline.ComposeOutlines
import app.rent.ContentSlotLambda
import app.ride.ui.CircularProgress
import app.ride.ui.IconComposables
import app.style.ThemeLocals
import app.style.ThemeState
import app.theme.AppColors
import app.lambda.N_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.functional2.W_2
import s0.K_2

/**
 * Neither field changes after construction. Any caseIndex above 6, and any negative one, is
 * handled by the close-icon branch.
 */
class ScanPanelLambda(private val selected: Boolean, private val caseIndex: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Override
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // (changed and 0xb) == 2 is the Compose test for "no argument changed". Only when
                // it holds and the composer allows skipping does skipToGroupEnd keep the previous
                // output, so nothing below runs.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlined box layout holding the centered camera icon
                    val clipped = PaddingKt.withShape(androidx.compose.foundation.layout.d_2.p(X0.j_2.a, 45), z0.i_2.a)
                    // The selected background is used as is. The unselected one is derived from
                    // another value with a 0.4f factor.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        clipped,
                        if (selected) d1.s_2.f else d1.s_2.c(0.4f, d1.s_2.b),
                        N_2.a
                    )
                    // This same alignment value is also passed to the placeholder image in case 4.
                    val contentAlignment = X0.a_2.e
                    // The group keys are fixed integers. Because cases 0, 3 and 5 use the same
                    // keys, all three share one group structure.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = s0.r_2.c(contentAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and the composition-local map are read before the node starts,
                    // so they describe the position where the box sits.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s1.i_2.b
                    // The materializer is built from boxModifier and passed to startNodeContent;
                    // this is how the background and the clip reach the node.
                    val materializer = W_2.i(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // While inserting, a new node is made from nodeFactory. On recomposition the
                    // existing node is reused, so the box keeps its identity from one pass to the
                    // next.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // measurePolicy and localMap are handed on in every composition, not only when
                    // the node is first created.
                    L0.r_2.b0(composer, s1.i_2.e, measurePolicy)
                    L0.r_2.b0(composer, s1.i_2.d, localMap)
                    val setKeyHash = s1.i_2.f
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the current hash, so a stable position does no extra write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // startNodeContent and endNodeContent bracket the icon call. These calls and
                    // the start calls above must keep their order.
                    ComposeOutlines.startNodeContent(0, materializer, L0.x0_2(composer), composer, 2058660585)
                    // When selected, the first camera drawable is tinted AppColors.Blue. Otherwise
                    // the second drawable gets the same value the selected background uses.
                    D0.B1_2.a(
                        ImageResources.painter(composer, if (selected) R.drawable.ic_camera_square_16dp_48b5cb else R.drawable.ic_camera_square_16dp_c1c1c1),
                        null,
                        null,
                        if (selected) AppColors.Blue else d1.s_2.f,
                        composer,
                        56,
                        4
                    )
                    ComposeOutlines.endNodeContent(composer, false, true, false, false)
                }
                return
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The pause painter is the same in both states; only its tint depends on
                    // selected.
                    val painter = ImageResources.painter(composer, R.drawable.ic_ride_pause)
                    val tint: Long
                    if (selected) {
                        // The two arms use different outer group keys, so Compose can tell which
                        // arm ran last and replaces the group when selected flips. The inner key
                        // around consume is the same in both arms.
                        composer.startReplaceableGroup(-334148010)
                        composer.startReplaceableGroup(573600962)
                        // Reads the ImageCaptureAction provided through
                        // CaptureRequestHolder.local. The cast requires the provided value to have
                        // that type.
                        val action = composer.consume(CaptureRequestHolder.local) as ImageCaptureAction
                        composer.endReplaceableGroup()
                        // The selected tint is read from the current value of the highlightColor
                        // state, so a change to that state reaches this icon.
                        tint = (action.highlightColor.value as d1.s_2).a
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-334147883)
                        composer.startReplaceableGroup(573600962)
                        val action = composer.consume(CaptureRequestHolder.local) as ImageCaptureAction
                        composer.endReplaceableGroup()
                        // The unselected tint comes from defaultColor() on the same action.
                        tint = action.defaultColor()
                        composer.endReplaceableGroup()
                    }
                    // Unlike the close-icon branch, this icon passes no content description.
                    D0.B1_2.a(
                        painter,
                        null,
                        null,
                        tint,
                        composer,
                        56,
                        4
                    )
                }
                return
            }
            2 -> {
                // If this case is not skipped and not selected, it emits nothing. It has no
                // return, but control simply reaches the end of invoke.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (selected) {
                    // The progress indicator uses AppColors.Teal. Case 4 passes 48 where this call
                    // passes 0; the other arguments are equal.
                    CircularProgress(0.0f, 0, 5, AppColors.Teal, composer, null)
                }
            }
            3 -> {
                // Cases 3 and 5 repeat case 0 line for line. An edit to the camera box in one of
                // them must be copied to the other two to keep them matching.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlined box layout holding the centered camera icon
                    val clipped = PaddingKt.withShape(androidx.compose.foundation.layout.d_2.p(X0.j_2.a, 45), z0.i_2.a)
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        clipped,
                        if (selected) d1.s_2.f else d1.s_2.c(0.4f, d1.s_2.b),
                        N_2.a
                    )
                    val contentAlignment = X0.a_2.e
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = s0.r_2.c(contentAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s1.i_2.b
                    val materializer = W_2.i(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    L0.r_2.b0(composer, s1.i_2.e, measurePolicy)
                    L0.r_2.b0(composer, s1.i_2.d, localMap)
                    val setKeyHash = s1.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.startNodeContent(0, materializer, L0.x0_2(composer), composer, 2058660585)
                    D0.B1_2.a(
                        ImageResources.painter(composer, if (selected) R.drawable.ic_camera_square_16dp_48b5cb else R.drawable.ic_camera_square_16dp_c1c1c1),
                        null,
                        null,
                        if (selected) AppColors.Blue else d1.s_2.f,
                        composer,
                        56,
                        4
                    )
                    ComposeOutlines.endNodeContent(composer, false, true, false, false)
                }
                return
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (selected) {
                    // Separate group keys keep the progress indicator and the placeholder image in
                    // different groups, so toggling selected swaps one for the other.
                    composer.startReplaceableGroup(-2052881205)
                    // This uses the same teal progress as case 2, but with 48 as its second
                    // argument.
                    CircularProgress(0.0f, 48, 5, AppColors.Teal, composer, null)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-2052881145)
                    // When not selected, this shows the ic_image_rounded_off placeholder, aligned
                    // with the box contentAlignment value from cases 0, 3 and 5.
                    IconComposables.image(
                        ImageResources.painter(
                            composer,
                            R.drawable.ic_image_rounded_off
                        ),
                        null, null, X0.a_2.e, null,
                        0.0f,
                        null,
                        composer,
                        3128, 116
                    )
                    composer.endReplaceableGroup()
                }
            }
            5 -> {
                // This third copy of the camera box must stay identical to cases 0 and 3.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlined box layout holding the centered camera icon
                    val clipped = PaddingKt.withShape(androidx.compose.foundation.layout.d_2.p(X0.j_2.a, 45), z0.i_2.a)
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        clipped,
                        if (selected) d1.s_2.f else d1.s_2.c(0.4f, d1.s_2.b),
                        N_2.a
                    )
                    val contentAlignment = X0.a_2.e
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = s0.r_2.c(contentAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = s1.i_2.b
                    val materializer = W_2.i(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    L0.r_2.b0(composer, s1.i_2.e, measurePolicy)
                    L0.r_2.b0(composer, s1.i_2.d, localMap)
                    val setKeyHash = s1.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.startNodeContent(0, materializer, L0.x0_2(composer), composer, 2058660585)
                    D0.B1_2.a(
                        ImageResources.painter(composer, if (selected) R.drawable.ic_camera_square_16dp_48b5cb else R.drawable.ic_camera_square_16dp_c1c1c1),
                        null,
                        null,
                        if (selected) AppColors.Blue else d1.s_2.f,
                        composer,
                        56,
                        4
                    )
                    ComposeOutlines.endNodeContent(composer, false, true, false, false)
                }
                return
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch does not use selected itself. It only forwards selected to
                    // ContentSlotLambda with case 2, and that lambda fills the padded slot built
                    // from withPadding and the pair 3, 14.
                    s0.g_2.a(
                        CameraHostComposables.withPadding(androidx.compose.foundation.layout.d_2.c, K_2(3, 14)),
                        null,
                        false,
                        T0.f_2.b(composer, -1498176146, ContentSlotLambda(selected, 2)),
                        composer,
                        0xC00,
                        0x6
                    )
                }
                return
            }
            else -> {
                // Every caseIndex outside 0..6 lands here, including negative values.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The drawable and the accessibility string both follow selected, so the
                    // spoken label matches the icon as pressed or default. The tint is the
                    // iconColor of the ThemeState read from LocalThemeState, so it follows the
                    // current theme.
                    D0.B1_2.a(
                        ImageResources.painter(
                            composer,
                            if (selected) R.drawable.ic_close_circle_gray50_22dp else R.drawable.ic_close
                        ),
                        getStringFormatted(
                            composer,
                            if (selected) R.string.end_ride_camera_accessibility_clear_icon_pressed else R.string.end_ride_camera_accessibility_clear_icon_default
                        ),
                        null,
                        (composer.consume(ThemeLocals.LocalThemeState) as ThemeState).iconColor,
                        composer,
                        8,
                        4
                    )
                }
                return
            }
        }
    }
}
