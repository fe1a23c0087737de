/*
 * Renders one of four composable bodies chosen by type, with firstArg and secondArg holding that
 * body's data and p2 to p4 giving an index, a composer and change flags. Type 0 picks a
 * TutorialStep by index and draws either a VideoView with a loading indicator or an icon over it,
 * or the step's mediaUrl through K4.p_2.c, followed by a title and a description. Type 1 draws a
 * title and an optional detail. Type 2 renders content for the latest back stack entry equal to
 * p2. Any other type draws one ride history item.
 */
package app.tutorial

import D0.B1_2
import D0.x4_2
import D0.y4_2
import D0.z4_2
import F1.z_2
import L0.T0_2
import L0.x0_2
import android.content.Context
import android.net.Uri
import android.widget.VideoView
import app.navigation.RouteContent
import app.rent.IndexedAction
import app.screens.LoadingIndicator
import app.screens.RideHistoryScreens
import app.ride.ui.RideTextBlock
import app.tormevan.theme.Palette
import app.tormevan.theme.ThemeColors
import app.theme.ThemeLocals
import app.lambda.N_2
import app.ride.ui.S2_2
import app.camera.compose.i4_2
import app.camera.compose.o4_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import app.functional2.W_2
import tormevan.rider.data.ridehistory.RideHistory
import tormevan.rider.data.tutorial.TutorialStep
import t1.P_2

/**
 * Each branch casts p1 to p4 in its own way, so the arguments must fit the chosen type: type 0
 * needs a Number in p2, and type 2 needs an AnimatedContentScope in p1. A mismatch fails at the
 * cast.
 */
class TutorialStepContent(
    @JvmField val type: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? = when (type) {
        0 -> {
            // The index selects the element of firstArg read further down. It must lie within the
            // list, and that element must be a TutorialStep, or the lookup throws.
            val index = (p2 as Number).toInt()
            val composer = p3 as L0.q_2
            val start = X0.a_2.n
            composer.a0(-483455358)
            val modifier = X0.j_2.a
            val top = s0.m_2.c
            val columnPolicy = s0.w_2.a(top, start, composer)
            composer.a0(-1323940314)
            val hash = composer.P
            val locals = composer.p()
            val nodeFactory = s1.i_2.b
            val content = W_2.i(modifier)
            // Computed once and reused by all four node blocks in this branch. Whenever composer.a
            // is not an L0.d_2, each block calls L0.r_2.M() and then throws NullPointerException,
            // so no node is built.
            val hasApplier = composer.a is L0.d_2
            if (!hasApplier) {
                L0.r_2.M()
                throw NullPointerException()
            }
            composer.d0()
            // The same shape repeats for every node here: with composer.O set, a node is made from
            // nodeFactory, and otherwise o0 is called. In both cases the policy and locals setters
            // then run through L0.r_2.b0.
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.o0()
            }
            val setPolicy = s1.i_2.e
            L0.r_2.b0(composer, setPolicy, columnPolicy)
            val setLocals = s1.i_2.d
            L0.r_2.b0(composer, setLocals, locals)
            val setHash = s1.i_2.f
            if (composer.O || composer.P() != hash) {
                Hc.h_2.x(hash, composer, hash, setHash)
            }
            Hc.h_2.y(0, content, x0_2(composer), composer, 2058660585)
            val step = (firstArg as List<*>)[index] as TutorialStep
            val stepType = step.type
            // Matching ignores case in the root locale. A type of "video" becomes "VIDEO" and
            // selects the player. A null type gives null, which never equals "VIDEO", so the step
            // goes to the else branch.
            val isVideo = stepType?.uppercase(Locale.ROOT) == "VIDEO"
            val stepModifier = secondArg as X0.m_2
            if (isVideo) {
                composer.a0(741631826)
                val center = X0.a_2.e
                composer.a0(733328855)
                val boxPolicy = s0.r_2.c(center, false, composer)
                composer.a0(-1323940314)
                val boxHash = composer.P
                val boxLocals = composer.p()
                val boxContent = W_2.i(stepModifier)
                if (!hasApplier) {
                    L0.r_2.M()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.o0()
                }
                L0.r_2.b0(composer, setPolicy, boxPolicy)
                L0.r_2.b0(composer, setLocals, boxLocals)
                if (composer.O || composer.P() != boxHash) {
                    Hc.h_2.x(boxHash, composer, boxHash, setHash)
                }
                Hc.h_2.y(0, boxContent, x0_2(composer), composer, 2058660585)
                val context = composer.m(P_2.b) as Context
                composer.a0(660176230)
                // Each remembered value follows one pattern: the slot read is compared with empty,
                // and only on a match is a new value built and stored with l0. isLoading starts as
                // true and isFinished as false.
                var loading = composer.P()
                val empty = L0.l.a
                val policy = L0.P_2.e
                if (loading == empty) {
                    loading = L0.r_2.R(true, policy)
                    composer.l0(loading)
                }
                val isLoading = loading as L0.W_2
                var finished = ce.i0_2.n(composer, false, 660176304)
                if (finished == empty) {
                    finished = L0.r_2.R(false, policy)
                    composer.l0(finished)
                }
                val isFinished = finished as L0.W_2
                var remembered = ce.i0_2.n(composer, false, 660176379)
                if (remembered == empty) {
                    // The VideoView is built and configured only on this creation path. It gets
                    // the step's mediaUrl, with null turned into an empty string, and it hands
                    // isFinished to the completion listener and isLoading to the prepared
                    // listener. The overlay choice below therefore follows whatever those
                    // listeners store.
                    val view = VideoView(context)
                    remembered = view
                    val url = step.mediaUrl
                    view.setVideoURI(Uri.parse(url ?: ""))
                    view.seekTo(1)
                    view.requestFocus(0)
                    view.setMediaController(null)
                    view.setOnCompletionListener(VideoCompletionListener(isFinished))
                    view.setOnPreparedListener(VideoPreparedListener(isLoading))
                    composer.l0(remembered)
                }
                val videoView = remembered as VideoView
                composer.t(false)
                // VideoViewFactory with classId 0 returns the stored videoView, so Q1.k_2.a
                // receives the same instance the listeners were attached to. IndexedAction(13,
                // videoView, isFinished) is given the view and the finished state as well.
                Q1.k_2.a(
                    VideoViewFactory(videoView, 0),
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.a_2.f(
                            7,
                            androidx.compose.foundation.layout.d_2.c, IndexedAction(13, videoView, isFinished), null, false
                        ),
                        d1.s_2.b, N_2.a
                    ), null, composer, 0, 4
                )
                L0.r_2.e(Unit, VideoViewFactory(videoView, 1), composer)
                // Exactly one of three branches runs on each pass. isLoading true shows
                // LoadingIndicator.Content inside a nested column. isLoading false with isFinished
                // false draws an icon. isLoading false with isFinished true draws nothing.
                if (isLoading.value as Boolean) {
                    composer.a0(660178186)
                    composer.a0(-483455358)
                    val loadingPolicy = s0.w_2.a(top, X0.a_2.m, composer)
                    composer.a0(-1323940314)
                    val loadingHash = composer.P
                    val loadingLocals = composer.p()
                    val loadingContent = W_2.i(modifier)
                    if (!hasApplier) {
                        L0.r_2.M()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    L0.r_2.b0(composer, setPolicy, loadingPolicy)
                    L0.r_2.b0(composer, setLocals, loadingLocals)
                    if (composer.O || composer.P() != loadingHash) {
                        Hc.h_2.x(loadingHash, composer, loadingHash, setHash)
                    }
                    Hc.h_2.y(0, loadingContent, x0_2(composer), composer, 2058660585)
                    LoadingIndicator.Content(composer, 6)
                    composer.t(false)
                    composer.t(true)
                    composer.t(false)
                    composer.t(false)
                    composer.t(false)
                } else if (!(isFinished.value as Boolean)) {
                    composer.a0(660178357)
                    // The tint comes from contentColor and the backdrop from backgroundColor. The
                    // ThemeColors local is read twice, each read inside its own a0 and t(false)
                    // pair.
                    val icon = i4_2.a(composer, 2131231232)
                    composer.a0(-1555553176)
                    val colorsLocal = ThemeLocals.LocalThemeColors
                    val colors = composer.m(colorsLocal) as ThemeColors
                    composer.t(false)
                    val tint = colors.contentColor()
                    val iconSize = androidx.compose.foundation.layout.d_2.p(modifier, 70f)
                    composer.a0(-1555553176)
                    val backgroundColors = composer.m(colorsLocal) as ThemeColors
                    composer.t(false)
                    B1_2.a(
                        icon, null,
                        o4_2.b(
                            androidx.compose.foundation.layout.a_2.o(
                                androidx.compose.foundation.layout.a_2.k(
                                    androidx.compose.foundation.a_2.b(
                                        iconSize,
                                        backgroundColors.backgroundColor(), z0.i_2.a
                                    ), 25f
                                ), 2f, 0.0f, 0.0f, 0.0f, 14
                            ), -90.0f
                        ), tint, composer, 56, 0
                    )
                    composer.t(false)
                } else {
                    composer.a0(660179150)
                    composer.t(false)
                }
                Hc.h_2.z(composer, false, true, false, false)
                composer.t(false)
            } else {
                composer.a0(741635057)
                val fit = q1.i_2.e
                K4.p_2.c(step.mediaUrl, stepModifier, null, fit, null, composer, 1573296, 4024)
                composer.t(false)
            }
            val padding = 24f
            // The text column passes 24 as its first and third values and 0 for the others. Inside
            // it, the title adds 70 as its second value and the description adds 24.
            val textModifier = androidx.compose.foundation.layout.a_2.o(modifier, padding, 0.0f, padding, 0.0f, 10)
            composer.a0(-483455358)
            val textPolicy = s0.w_2.a(top, start, composer)
            composer.a0(-1323940314)
            val textHash = composer.P
            val textLocals = composer.p()
            val textContent = W_2.i(textModifier)
            if (!hasApplier) {
                L0.r_2.M()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.o0()
            }
            L0.r_2.b0(composer, setPolicy, textPolicy)
            L0.r_2.b0(composer, setLocals, textLocals)
            if (composer.O || composer.P() != textHash) {
                Hc.h_2.x(textHash, composer, textHash, setHash)
            }
            Hc.h_2.y(0, textContent, x0_2(composer), composer, 2058660585)
            // A null title or description is drawn as an empty string. The title uses size 24 with
            // line height 24, and the description uses size 16 with line height 24. Both use
            // TextPrimary and weight z_2.h.
            val title = step.title ?: ""
            val typographyLocal = z4_2.b
            val titleStyle = (composer.m(typographyLocal) as y4_2).e
            val textColor = Palette.TextPrimary
            val weight = z_2.h
            val titleSize = S2_2.e(24)
            val titleLineHeight = S2_2.e(24)
            x4_2.b(
                title, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 70f, 0.0f, 0.0f, 13), textColor,
                titleSize, null, weight, null, 0L, null, L1.i_2(3), titleLineHeight, 0, false, 0, 0, null,
                titleStyle, composer, 199728, 6, 63952
            )
            val description = step.description ?: ""
            val descriptionStyle = (composer.m(typographyLocal) as y4_2).e
            val descriptionSize = S2_2.e(16)
            val descriptionLineHeight = S2_2.e(24)
            x4_2.b(
                description, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, padding, 0.0f, 0.0f, 13),
                textColor, descriptionSize, null, weight, null, 0L, null, L1.i_2(3), descriptionLineHeight, 0,
                false, 0, 0, null, descriptionStyle, composer, 199728, 6, 63952
            )
            Hc.h_2.z(composer, false, true, false, false)
            Hc.h_2.z(composer, false, true, false, false)
            Unit
        }
        1 -> {
            val composer = p3 as L0.m_2
            // 0x281 keeps the bits of p4 worth 1, 128 and 512, and only 128 on its own passes. For
            // example, p4 = 128 gives 128, so if G() also holds, U() is called and nothing is
            // drawn. p4 = 129 gives 129, so the text is drawn.
            if (((p4 as Number).toInt() and 0x281) == 128 && (composer as L0.q_2).G()) {
                (composer as L0.q_2).U()
            } else {
                val modifier = X0.j_2.a
                val padding = 24f
                val columnModifier = androidx.compose.foundation.layout.a_2.o(modifier, padding, 0.0f, padding, 12f, 2)
                val impl = composer as L0.q_2
                impl.a0(-483455358)
                val columnPolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, impl)
                impl.a0(-1323940314)
                val hash = impl.P
                val locals = impl.p()
                val nodeFactory = s1.i_2.b
                val content = W_2.i(columnModifier)
                if (impl.a !is L0.d_2) {
                    L0.r_2.M()
                    throw NullPointerException()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.o0()
                }
                L0.r_2.b0(impl, s1.i_2.e, columnPolicy)
                L0.r_2.b0(impl, s1.i_2.d, locals)
                val setHash = s1.i_2.f
                if (impl.O || impl.P() != hash) {
                    Hc.h_2.x(hash, impl, hash, setHash)
                }
                Hc.h_2.y(0, content, x0_2(impl), impl, 2058660585)
                val textColor = Palette.TextSecondary
                val titleWeight = z_2.e
                val titleSize = S2_2.e(14)
                val titleLineHeight = S2_2.e(19)
                val titleModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13
                )
                RideTextBlock.Text(
                    firstArg as String, titleModifier, textColor, titleSize, null, titleWeight, null, 0L, null, null,
                    titleLineHeight, 0, false, 0, null, null, impl, 199728, 6, 64464
                )
                impl.a0(-1859357579)
                // The detail is drawn only when secondArg is a non-null String. Both lines use
                // TextSecondary, size 14 and line height 19, and differ only in weight: z_2.e for
                // the title and z_2.h for the detail.
                val detail = secondArg as String?
                if (detail != null) {
                    val detailWeight = z_2.h
                    val detailSize = S2_2.e(14)
                    val detailLineHeight = S2_2.e(19)
                    RideTextBlock.Text(
                        detail, androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), textColor, detailSize, null,
                        detailWeight, null, 0L, null, null, detailLineHeight, 0, false, 0, null, null, impl,
                        199728, 6, 64464
                    )
                }
                Hc.h_2.z(impl, false, false, true, false)
                impl.t(false)
            }
            Unit
        }
        2 -> {
            val scope = p1 as androidx.compose.animation.AnimatedContentScope
            val entry = p2 as androidx.navigation.NavBackStackEntry
            val composer = p3 as L0.m_2
            val entries = (secondArg as T0_2).value as List<*>
            val iterator = entries.listIterator(entries.size)
            // Finds the last matching back stack entry.
            var match: Any? = null
            // Scans from the end, so the last element equal to p2 wins. With entries [A, B, A] and
            // entry A, the scan stops after one step at the final A. When nothing matches, match
            // becomes null and nothing is rendered.
            do {
                if (!iterator.hasPrevious()) {
                    match = null
                    break
                }
                match = iterator.previous()
            } while (entry != match as androidx.navigation.NavBackStackEntry?)
            val found = match as androidx.navigation.NavBackStackEntry?
            if (found != null) {
                val content = T0.f_2.b(composer, -1425390790, RouteContent(22, found, scope))
                z5.i_2.a(found, (firstArg as U0.c_2) as U0.g_2, content, composer, 456)
            }
            Unit
        }
        else -> {
            val index = (p2 as Number).toInt()
            val composer = p3 as L0.m_2
            val changed = (p4 as Number).toInt()
            // When none of the 0x70 bits are set in p4, 32 is added if composer.e(index) is true
            // and 16 otherwise. When any of them are set, p4 is used as it is.
            val dirty = if ((changed and 0x70) == 0) {
                changed or (if ((composer as L0.q_2).e(index)) 32 else 16)
            } else {
                changed
            }
            // 0x2d1 keeps the bits worth 1, 16, 64, 128 and 512. For example, p4 = 128 with
            // e(index) false becomes 144, so if G() holds, U() is called and the item is skipped.
            // With e(index) true it becomes 160, which masks to 128, so the item is drawn.
            if ((dirty and 0x2d1) == 144 && (composer as L0.q_2).G()) {
                (composer as L0.q_2).U()
            } else {
                // firstArg is read at index through b, and a null result draws nothing. secondArg
                // is passed on as the item's callback.
                val history = (firstArg as e4.c_2).b(index) as RideHistory?
                if (history != null) {
                    RideHistoryScreens.RideHistoryItem(history, secondArg as Function1<Any?, Any?>, composer, 8)
                }
            }
            Unit
        }
    }
}
