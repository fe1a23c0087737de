/*
 * Renders one of several composables from a single two-argument lambda, chosen by mode, by casting
 * the four Any? fields to whatever that target expects. The same field therefore holds a different
 * type in each mode. Mode 1, the rent card row, reads them as a status string, a StringProvider, a
 * ViewModelActionAdapter and a label string. It builds a padded row and then emits a button chosen
 * by the status. The button's click handler is cached in the composer and rebuilt only when the
 * action changes. Every path returns Unit.
 */
package app.ui.compose

import L0.*
import app.camera.compose.ApiErrorDialogKt
import app.camera.compose.DateTimePickerKt
import app.dispatch.ViewModelActionAdapter
import app.functional.StringProvider
import app.i18n.LocalizedStringsKt
import app.lifecycle.ui.ButtonsKt
import app.lifecycle.ui.ItemListKt
import app.lifecycle.ui.TextUnitsKt
import app.lifecycle.ui.ToggleContainerKt
import app.outline.ComposeOutlines
import app.rent.RentActionLambda
import app.ride.ui.RouteContentKt
import app.tormevan.theme.Palette
import app.ui.banner.LabelPairContent
import app.ui.list.ListActionLambda
import app.ui2.CardContainer
import java.time.LocalDateTime
import kotlin.jvm.internal.Lambda
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * spacing and variant swap roles between modes. Modes 2 and 5 fold variant into the changed flags
 * and pass spacing on as an argument, while modes 0, 3, 4 and the fallback fold spacing and pass
 * variant.
 */
class RentCardContent(
    val status: Any?,
    val strings: Any?,
    val onAction: Any?,
    val label: Any?,
    val spacing: Int,
    val variant: Int,
    val mode: Int
) : Lambda<Any>(2), ig.d_2 {

    /**
     * Always selects mode 1, so its arguments must match the casts in that branch. The other modes
     * are reached only through the primary constructor.
     */
    constructor(
        spacing: Int,
        status: String,
        strings: StringProvider,
        onAction: ViewModelActionAdapter,
        variant: Int,
        label: String
    ) : this(status, strings, onAction, label, spacing, variant, 1)

    // mode selects which composable this lambda renders
    override fun invoke(a: Any?, b: Any?): Any {
        when (mode) {
            0 -> {
                val composer = a as L0.m_2
                // The lowest bit is set before the value goes through L0.r_2.f0: spacing 6 becomes
                // 7, and an odd value stays as it is.
                val changed = L0.r_2.f0(1 or spacing)
                RouteContentKt.RouteContent(
                    status as D0.i0_2,
                    strings as D0.y4_2,
                    onAction as D0.R2_2,
                    label as ig.d_2,
                    composer,
                    changed,
                    variant
                )
            }

            1 -> {
                val composer = a as L0.m_2
                // Skipping is considered only when b masked by 0xb equals 2. For example, b 2
                // gives 2, while b 3 gives 3 and b 10 gives 10. If G() is then true, U() runs and
                // the function returns before any row is emitted.
                if (((b as Number).toInt() and 0xb) == 2) {
                    val skipComposer = composer as L0.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return Unit
                    }
                }
                val modifier = X0.j_2.a
                // The same 24 is applied to all four sides of the base modifier.
                val outerPadding = 24f
                val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                    modifier, outerPadding, outerPadding, outerPadding, outerPadding
                )
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-576936051)
                // A spacing of zero takes the s0.g_2.l path. Any other value is converted through
                // H with the composer's t1.f0_2.e value and becomes the last padding argument,
                // passed alongside three zeros and 7.
                val bottomModifier = if (spacing == 0) s0.g_2.l(modifier)
                else androidx.compose.foundation.layout.a_2.o(
                    modifier, 0.0f, 0.0f, 0.0f,
                    (composerImpl.m(t1.f0_2.e) as N1.b_2).H(spacing), 7
                )
                composerImpl.t(false)
                // The outer padding comes first and the bottom modifier is chained after it, and
                // this combined modifier is what the materializer receives.
                val rowModifier = paddedModifier.b(bottomModifier)
                composerImpl.a0(693286680)
                val measurePolicy = s0.g0_2.a(s0.m_2.a, X0.a_2.j, composerImpl)
                composerImpl.a0(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = s1.i_2.b
                val materializer = app.functional2.W_2.i(rowModifier)
                // If composerImpl.a is not an L0.d_2, M() runs and a NullPointerException is
                // thrown. The node steps below therefore run only with that type in place.
                if (composerImpl.a !is L0.d_2) {
                    L0.r_2.M()
                    throw NullPointerException()
                }
                composerImpl.d0()
                // When O is set, a node is created from nodeFactory; otherwise o0() runs. The
                // measure policy and local map are written either way.
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
                L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
                val setCompositeKeyHash = s1.i_2.f
                // The hash captured before the node step is written again when O is set or when
                // P() no longer matches it.
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(
                        compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
                    )
                }
                ComposeOutlines.invokeMaterializer(0, materializer, L0.x0_2(composerImpl), composerImpl, 2058660585)
                val rowScope = s0.i0_2.a
                val cardStatus = status as String
                // L0.l.a is the sentinel compared by identity against the remembered slot in each
                // button branch below.
                val empty = L0.l.a
                val localized = strings as StringProvider
                val action = onAction as Function1<*, *>
                // Matching is exact and case-sensitive. Any status other than BOOK, RIDE and
                // BOOKED emits no button and leaves the row empty.
                when (cardStatus) {
                    "BOOK" -> {
                        composerImpl.a0(-1214863074)
                        val text = LocalizedStringsKt.localizedString(localized, "rent.card.book", composerImpl)
                        composerImpl.a0(-1214862944)
                        val actionChanged = composerImpl.g(action)
                        var remembered = composerImpl.P()
                        // The handler is rebuilt only when g(action) is true or the slot still
                        // holds the sentinel. Otherwise the stored instance is reused, and a newly
                        // built one is stored through l0.
                        if (actionChanged || remembered === empty) {
                            // Each branch passes its own integer to RentActionLambda: 15 here, 17
                            // for RIDE and 16 for BOOKED. The three buttons therefore get distinct
                            // handlers from the same adapter.
                            remembered = RentActionLambda(action as ViewModelActionAdapter, 15)
                            composerImpl.l0(remembered)
                        }
                        val clickHandler = remembered as ig.a_2
                        composerImpl.t(false)
                        // BOOK is the only branch that reads label, passing it with the localized
                        // text to LabelPairContent as the button content. variant == 1 sits among
                        // the positional flags.
                        ButtonsKt.ContentButton(
                            clickHandler,
                            androidx.compose.foundation.layout.d_2.i(
                                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 50f, 0.0f, 2
                            ),
                            false, null, null, null, null, null, false, false, variant == 1, null,
                            0L, 0L, false, 0,
                            T0.f_2.b(composerImpl, -1091783552, LabelPairContent(text, label as String, 1)),
                            composerImpl, 48, 1572864, 64508
                        )
                        composerImpl.t(false)
                    }

                    "RIDE" -> {
                        composerImpl.a0(-1214860742)
                        val text = LocalizedStringsKt.localizedString(localized, "rent.card.end", composerImpl)
                        // RIDE and BOOKED build their modifier identically from
                        // rowScope.a(modifier, 1.0f, true) and 50f, and both use 14 sp text.
                        val buttonModifier =
                            androidx.compose.foundation.layout.d_2.g(rowScope.a(modifier, 1.0f, true), 50f)
                        val fontSize = TextUnitsKt.sp(14)
                        // variant 1 marks the button as loading; any other value leaves it off.
                        val loading = variant == 1
                        // Only RIDE supplies custom colors, from Palette.endButtonBackground, plus
                        // a content color; BOOKED passes null for both.
                        val buttonColors = D0.X_2.a(Palette.endButtonBackground, 0L, 0L, 0L, composerImpl, 0, 14)
                        val contentColor = d1.s_2.f
                        composerImpl.a0(-1214860614)
                        val actionChanged = composerImpl.g(action)
                        var remembered = composerImpl.P()
                        if (actionChanged || remembered === empty) {
                            remembered = RentActionLambda(action as ViewModelActionAdapter, 17)
                            composerImpl.l0(remembered)
                        }
                        val clickHandler = remembered as ig.a_2
                        composerImpl.t(false)
                        ButtonsKt.LabelButton(
                            clickHandler, buttonModifier, false, null, null, null, buttonColors, null, false,
                            text, 0.0f, false, loading, d1.s_2(contentColor), null, fontSize, null, null,
                            false, 0L, 0, composerImpl, 0, 199680, 0, 2051516
                        )
                        composerImpl.t(false)
                    }

                    "BOOKED" -> {
                        composerImpl.a0(-1214861377)
                        val text = LocalizedStringsKt.localizedString(localized, "rent.card.start", composerImpl)
                        val buttonModifier =
                            androidx.compose.foundation.layout.d_2.g(rowScope.a(modifier, 1.0f, true), 50f)
                        val fontSize = TextUnitsKt.sp(14)
                        val loading = variant == 1
                        composerImpl.a0(-1214861239)
                        val actionChanged = composerImpl.g(action)
                        var remembered = composerImpl.P()
                        if (actionChanged || remembered === empty) {
                            remembered = RentActionLambda(action as ViewModelActionAdapter, 16)
                            composerImpl.l0(remembered)
                        }
                        val clickHandler = remembered as ig.a_2
                        composerImpl.t(false)
                        ButtonsKt.LabelButton(
                            clickHandler, buttonModifier, false, null, null, null, null, null, false,
                            text, 0.0f, false, loading, null, null, fontSize, null, null,
                            false, 0L, 0, composerImpl, 0, 196608, 0, 2059772
                        )
                        composerImpl.t(false)
                    }

                    else -> {
                        // The a0 and t(false) calls stay even with no content, so every status
                        // makes the same matched pair before endRow.
                        composerImpl.a0(-1214859947)
                        composerImpl.t(false)
                    }
                }
                // Runs after every status branch, including the empty one, to close the row opened
                // above.
                ComposeOutlines.endRow(composerImpl, false, true, false, false)
            }

            2 -> {
                val composer = a as L0.m_2
                // Here variant feeds the flags and spacing goes to ItemList as an argument, the
                // reverse of modes 0, 3, 4 and the fallback.
                val changed = L0.r_2.f0(variant or 1)
                val firstAction = strings as ListActionLambda
                val secondAction = onAction as ListActionLambda
                ItemListKt.ItemList(
                    status as CardContainer,
                    firstAction,
                    secondAction,
                    label as List<*>,
                    spacing,
                    composer,
                    changed
                )
            }

            3 -> {
                val composer = a as L0.m_2
                // status, strings, onAction and label are cast to the types R1.j_2.a takes, so a
                // mismatched field fails with a ClassCastException here.
                val changed = L0.r_2.f0(spacing or 1)
                R1.j_2.a(
                    status as R1.v_2,
                    strings as ig.a_2,
                    onAction as R1.w_2,
                    label as T0.a_2,
                    composer,
                    changed,
                    variant
                )
            }

            4 -> {
                val composer = a as L0.m_2
                val changed = L0.r_2.f0(spacing or 1)
                ToggleContainerKt.ToggleContainer(
                    status as ig.a_2,
                    strings as Boolean?,
                    onAction as Boolean?,
                    label as T0.a_2,
                    composer,
                    changed,
                    variant
                )
            }

            5 -> {
                val composer = a as L0.m_2
                val changed = L0.r_2.f0(variant or 1)
                // Mode 5 reads status as a LocalDateTime and both onAction and label as callbacks.
                // Generic arguments are erased, so a callback with the wrong parameter type fails
                // only when it is invoked.
                @Suppress("UNCHECKED_CAST")
                DateTimePickerKt.DateTimePicker(
                    status as LocalDateTime,
                    strings as String,
                    onAction as Function1<Any?, Unit>,
                    label as Function1<Any?, Unit>,
                    spacing,
                    composer,
                    changed
                )
            }

            else -> {
                // Any mode outside 0 to 5, including a negative one, shows ApiErrorDialog.
                val composer = a as L0.m_2
                val changed = L0.r_2.f0(spacing or 1)
                @Suppress("UNCHECKED_CAST")
                ApiErrorDialogKt.ApiErrorDialog(
                    status as DialogArgs,
                    strings as StringProvider,
                    onAction as Function1<Any?, Unit>,
                    label as String,
                    composer,
                    changed,
                    variant
                )
            }
        }
        return Unit
    }
}
