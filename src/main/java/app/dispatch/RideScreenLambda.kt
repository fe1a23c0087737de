/*
 * Bundles many three-argument callbacks into one class: the index fixed at construction picks
 * which branch of invoke runs, and the two captured values feed that branch. Most branches take a
 * composer as the second argument and an integer of change flags as the third. They then draw one
 * piece of the ride and taxi screens (icons, labels, a chip, rows, an image, a sheet box) and
 * return Unit. Branches 0, 3, 13 and 16 instead return a modifier or modifier element, branch 5
 * sets a typeface span on a Spannable, and branch 12 measures a child and returns what the layout
 * call produces. Branches share no state beyond the two captures, whose types differ per branch
 * and are cast without checks, so a mismatched index fails with a ClassCastException.
 */
package app.dispatch

import D0.B1_2
import D0.L3_2
import D0.x4_2
import D0.y4_2
import D0.z4_2
import actions.ClickAction
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.ui.routes.RouteAction
import app.ui2.ManageItemComponents
import app.ui2.SheetComponents
import content.AutofillBoundsListener
import content.AutofillFocusListener
import content.ImageContent
import app.ride.ui.E3_2
import app.ride.ui.K3_2
import app.ride.ui.R2_2
import app.ride.ui.S2_2
import app.ride.ui.q3_2
import app.ride.ui.s4_2
import app.ride.ui.t4_2
import app.camera.compose.D2
import app.camera.compose.i4_2
import app.camera.compose.m4_2
import app.camera.compose.n4_2
import app.camera.compose.o4_2
import app.camera.compose.r4_2
import effects.EffectLambda
import items.ItemListModel
import kotlin.jvm.internal.Lambda
import loading.LoadingLocals
import loading.LoadingViewModel
import outline.LayoutOutline
import app.tormevan.theme.Palette
import palette.PaletteLocals
import remembering.RememberOutline
import tormevan.rider.data.subscription.SubscriptionsResponse
import ridetime.RideTimeStyle
import rows.RowModel
import rows.RowScreenModel
import scopes.ScopeOutline
import sheets.SheetModel
import taxi.TaxiRequestState
import theme.ColorPalette
import app.tormevan.theme.ThemeColors
import theme.ThemeLocals
import translation.Translator
import widgets.CommonWidgets

/**
 * Several merged three-argument lambdas; [lambdaIndex] selects which body runs.
 */
class RideScreenLambda(
    @JvmField val lambdaIndex: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?
) : Lambda<Any?>(3), ig.e_2 {

    /**
     * This secondary constructor swaps argument order: its second parameter becomes capture2 and
     * the function becomes capture1, so callers passing (index, x, fn) get capture1 = fn.
     */
    constructor(lambdaIndex: Int, capture2: Any?, function: Function1<*, *>) : this(lambdaIndex, function, capture2)

    /**
     * p1, p2 and p3 mean different things per branch: p2 is a composer everywhere except branches
     * 5 and 12, and p3 is either change flags, a span end or constraints. Because every cast is
     * unchecked, the index and the captures must agree.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = X0.j_2.a
        val unit = Unit
        // Each remember check below compares the value read back from the composer with this
        // marker by identity (===). On a match, or when a listed input reports a change, the
        // branch builds a new value and passes it to l0 before using it.
        val empty = L0.l.a
        // Indexes not listed here, including any out of range, fall into the else branch and draw
        // the sheet box; no error is raised.
        return when (lambdaIndex) {
            16 -> {
                // autofill modifier: registers a node in the autofill tree and tracks focus and bounds
                val baseModifier = p1 as X0.m_2
                val composerImpl = p2 as L0.q_2
                composerImpl.a0(-68157290)
                val autofill = composerImpl.m(t1.f0_2.b) as Y0.c_2
                val autofillTree = composerImpl.m(t1.f0_2.c) as Y0.i_2
                composerImpl.a0(-1443570753)
                // The autofill node is rebuilt when either g check on the types list or the fill
                // callback returns true, or when nothing is stored yet; otherwise the stored node
                // is reused.
                val types = capture2 as List<*>
                val typesChanged = composerImpl.g(types)
                val onFill = capture1 as Function1<*, *>
                val changed = typesChanged or composerImpl.g(onFill)
                var rememberedValue = composerImpl.P()
                if (changed || rememberedValue === empty) {
                    rememberedValue = Y0.h_2(types, onFill)
                    composerImpl.l0(rememberedValue)
                }
                val autofillNode = rememberedValue as Y0.h_2
                composerImpl.t(false)
                // The effect lambda is built with both the autofill tree and the current node, and
                // the node itself is passed as the key argument.
                L0.r_2.e(autofillNode, EffectLambda(21, autofillTree, autofillNode), composerImpl)
                // The result wraps baseModifier first with the focus listener and then with the
                // bounds listener; both listeners receive the same node.
                val result = androidx.compose.ui.layout.a_2.d(
                    androidx.compose.ui.focus.a_2.c(baseModifier, AutofillFocusListener(autofill, autofillNode)),
                    AutofillBoundsListener(autofillNode, 1)
                )
                // This branch has two a0 calls and two t(false) calls: one closes after the node
                // is read, and this one closes before the modifier is returned.
                composerImpl.t(false)
                result
            }
            12 -> {
                // measures the child, reporting a zero size while looking ahead if the predicate rejects the state
                val measureScope = p1 as app.functional2.K_2
                val placeable = (p2 as app.functional2.H_2).w((p3 as N1.a_2).a)
                val size: Long
                // Worked case: when measureScope.Q() is true and capture1 returns false for the
                // value read from capture2, size is 0L and the layout is reported as 0 by 0. When
                // capture1 returns true, or Q() is false, the size packed from the placeable is
                // used instead. The predicate's result is cast to Boolean, so it must return one.
                if (measureScope.Q()) {
                    val value = (capture2 as n0.j0_2).c.getValue()
                    if (!((capture1 as Function1<Any?, *>).invoke(value) as Boolean)) {
                        size = 0L
                    } else {
                        size = R2_2.a(placeable.a, placeable.b)
                    }
                } else {
                    size = R2_2.a(placeable.a, placeable.b)
                }
                // The Long is split: the upper 32 bits become width and the lower 32 bits height.
                // For example, 0x0000006400000032 gives width 100 and height 50, and 0L gives 0
                // and 0.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                // The placement lambda always gets the measured placeable, even when a zero size
                // is reported.
                val placement = PlacementLambda(9, placeable)
                measureScope.r(width, height, Vf.x_2.a, placement)
            }
            9 -> {
                val color = (p1 as d1.s_2).a
                val composer = p2 as L0.m_2
                var changed = (p3 as Number).toInt()
                // When the flags under mask 14 are zero, the branch probes the color: f(color)
                // true adds 4, false adds 2. For example, changed = 0 with a changed color becomes
                // 4.
                if ((changed and 14) == 0) {
                    changed = changed or (if ((composer as L0.q_2).f(color)) 4 else 2)
                }
                // The branch skips only when the flags under mask 91 equal 18 and G() is true,
                // calling U() and drawing nothing. For example, 18 qualifies, while 4 (4 and 91 =
                // 0) and 2 do not.
                if ((changed and 91) == 18) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // The trailing icon appears only when the subscription response is non-null and
                // has isRideLaterEnabled set; otherwise nothing is drawn and Unit is still
                // returned.
                val subscriptionResponse = capture1 as SubscriptionsResponse?
                if (subscriptionResponse != null && subscriptionResponse.isRideLaterEnabled) {
                    // The flags argument moves the probed bits up: for changed = 4, (4 shl 9) and
                    // 0x1c00 is 0x800, and or 6 gives 0x806; for changed = 2 it gives 0x406.
                    t4_2.d(
                        androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 0.0f, 0.0f, 24f, 0.0f, 11),
                        capture2 as ig.a_2, 2131231132, color, 0L, false, composer,
                        ((changed shl 9) and 0x1c00) or 6, 48
                    )
                }
                unit
            }
            6 -> {
                // ride time label and value, styled by the ride time style
                val style = p1 as RideTimeStyle
                val composer = p2 as L0.m_2
                var changed = (p3 as Number).toInt()
                if ((changed and 14) == 0) {
                    changed = changed or (if ((composer as L0.q_2).g(style)) 4 else 2)
                }
                if ((changed and 91) == 18) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val arrangement = s0.m_2.d
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-483455358)
                val measurePolicy = s0.w_2.a(arrangement, X0.a_2.m, composerImpl)
                composerImpl.a0(-1323940314)
                val keyHash = composerImpl.P
                val localScope = composerImpl.p()
                val nodeFactory = s1.i_2.b
                val skippableUpdate = app.functional2.W_2.i(columnModifier)
                if (composerImpl.a !is L0.d_2) {
                    // the applier is not a layout node applier
                    L0.r_2.M()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
                L0.r_2.b0(composerImpl, s1.i_2.d, localScope)
                val setKeyHash = s1.i_2.f
                if (composerImpl.O || composerImpl.P() != keyHash) {
                    LayoutOutline.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                LayoutOutline.materialize(0, skippableUpdate, L0.x0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.a0(-1517102266)
                // The "ride.time" title is translated again only when the g check on the
                // translator returns true or nothing is stored; otherwise the stored string is
                // reused.
                val translator = capture1 as Translator
                val translatorChanged = composerImpl.g(translator)
                var rememberedTitle = composerImpl.P()
                if (translatorChanged || rememberedTitle === empty) {
                    rememberedTitle = translator.translate("ride.time")
                    composerImpl.l0(rememberedTitle)
                }
                val timeString = rememberedTitle as String
                composerImpl.t(false)
                composerImpl.a0(-1517102110)
                // styleBits keeps the flags under mask 14. The four style-driven values below are
                // recomputed only when these bits equal 4, which is set at the top when g(style)
                // was true, or when nothing is stored. With styleBits = 2 they are read back as
                // stored.
                val styleBits = changed and 14
                var rememberedLabelColor = composerImpl.P()
                if (styleBits == 4 || rememberedLabelColor === empty) {
                    // SIMPLE uses secondary for the label and primary for the value; EXTENDED
                    // swaps the two, as the value color block further down shows.
                    val colorValue = when (style) {
                        RideTimeStyle.SIMPLE -> ThemeColors.secondary
                        RideTimeStyle.EXTENDED -> ThemeColors.primary
                    }
                    val labelColor = d1.s_2(colorValue)
                    composerImpl.l0(labelColor)
                    rememberedLabelColor = labelColor
                }
                val labelColor = (rememberedLabelColor as d1.s_2).a
                composerImpl.t(false)
                composerImpl.a0(-1517101829)
                var rememberedLabelSize = composerImpl.P()
                if (styleBits == 4 || rememberedLabelSize === empty) {
                    // Sizes by style: SIMPLE gives a 12 label and a 24 value, while EXTENDED gives
                    // 14 for both. Each size goes through S2_2.e and is wrapped in N1.n_2 before
                    // it is stored.
                    val sizeValue = when (style) {
                        RideTimeStyle.SIMPLE -> S2_2.e(12)
                        RideTimeStyle.EXTENDED -> S2_2.e(14)
                    }
                    val labelSize = N1.n_2(sizeValue)
                    composerImpl.l0(labelSize)
                    rememberedLabelSize = labelSize
                }
                val labelSize = (rememberedLabelSize as N1.n_2).a
                composerImpl.t(false)
                val typographyLocal = z4_2.b
                val labelStyle = (composerImpl.m(typographyLocal) as y4_2).e
                // The label uses weight F1.z_2.h and the typography entry e from z4_2.b, and
                // passes 0L where the value text below passes S2_2.e(16).
                x4_2.b(
                    timeString, null, labelColor, labelSize, null, F1.z_2.h, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, labelStyle, composerImpl, 196608, 3072, 57298
                )
                composerImpl.a0(-1517101197)
                var rememberedValueColor = composerImpl.P()
                if (styleBits == 4 || rememberedValueColor === empty) {
                    val colorValue = when (style) {
                        RideTimeStyle.SIMPLE -> ThemeColors.primary
                        RideTimeStyle.EXTENDED -> ThemeColors.secondary
                    }
                    val valueColor = d1.s_2(colorValue)
                    composerImpl.l0(valueColor)
                    rememberedValueColor = valueColor
                }
                val valueColor = (rememberedValueColor as d1.s_2).a
                composerImpl.t(false)
                composerImpl.a0(-1517100921)
                var rememberedValueSize = composerImpl.P()
                if (styleBits == 4 || rememberedValueSize === empty) {
                    val sizeValue = when (style) {
                        RideTimeStyle.SIMPLE -> S2_2.e(24)
                        RideTimeStyle.EXTENDED -> S2_2.e(14)
                    }
                    val valueSize = N1.n_2(sizeValue)
                    composerImpl.l0(valueSize)
                    rememberedValueSize = valueSize
                }
                val valueSize = (rememberedValueSize as N1.n_2).a
                composerImpl.t(false)
                // The value text is read from the capture2 state on every call and must be a
                // String, or the cast fails. Unlike the label, it is not cached.
                val stringValue = (capture2 as L0.W_2).getValue() as String
                val valueStyle = (composerImpl.m(typographyLocal) as y4_2).e
                x4_2.b(
                    stringValue, null, valueColor, valueSize, null, F1.z_2.i, null, 0L, null, null, S2_2.e(16), 0,
                    false, 1, 0, null, valueStyle, composerImpl, 196608, 3078, 56274
                )
                // endLayout receives the same false, true, false, false sequence as the other
                // layouts in this class and closes the column started above.
                LayoutOutline.endLayout(composerImpl, false, true, false, false)
                unit
            }
            7 -> {
                // taxi request button title, with the scheduled time below it when one is set
                val composer = p2 as L0.m_2
                // The branch skips only when the flags under mask 81 equal 16 and G() is true, in
                // which case U() runs and nothing is drawn. For example, flags 16 or 18 qualify,
                // but 0 or 17 do not.
                if (((p3 as Number).toInt() and 81) == 16) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val requestState = capture1 as TaxiRequestState
                val scheduledTime = requestState.scheduledTime
                val translator = capture2 as Translator
                // A non-null scheduledTime draws a column with a title above the time text. A null
                // one draws only a title, whose key depends on isScheduled.
                if (scheduledTime != null) {
                    val composerImpl = composer as L0.q_2
                    composerImpl.a0(903032226)
                    val horizontalAlignment = X0.a_2.n
                    composerImpl.a0(-483455358)
                    val measurePolicy = s0.w_2.a(s0.m_2.c, horizontalAlignment, composerImpl)
                    composerImpl.a0(-1323940314)
                    val keyHash = composerImpl.P
                    val localScope = composerImpl.p()
                    val nodeFactory = s1.i_2.b
                    val skippableUpdate = app.functional2.W_2.i(modifier)
                    if (composerImpl.a !is L0.d_2) {
                        // the applier is not a layout node applier
                        L0.r_2.M()
                        throw NullPointerException()
                    }
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
                    L0.r_2.b0(composerImpl, s1.i_2.d, localScope)
                    val setKeyHash = s1.i_2.f
                    if (composerImpl.O || composerImpl.P() != keyHash) {
                        LayoutOutline.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    LayoutOutline.materialize(0, skippableUpdate, L0.x0_2(composerImpl), composerImpl, 2058660585)
                    // In this path the title always uses the scheduled-request key, whatever
                    // isScheduled holds, and it is translated through CommonWidgets rather than
                    // cached here.
                    val title = CommonWidgets.translated(translator, "taxi.scheduled.ride.request", composerImpl)
                    composerImpl.a0(-1555553176)
                    val colorsLocal = ThemeLocals.LocalColors
                    val titleColors = composerImpl.m(colorsLocal) as ColorPalette
                    composerImpl.t(false)
                    s4_2.a(
                        title, null, titleColors.textColor(), S2_2.e(16), null, F1.z_2.h, null, 0L, null, null,
                        S2_2.e(22), 0, false, 1, null, null, composerImpl, 199680, 3078, 56274
                    )
                    // The colors local is read again under the same a0 key as the title's read;
                    // both texts take textColor() from it.
                    composerImpl.a0(-1555553176)
                    val timeColors = composerImpl.m(colorsLocal) as ColorPalette
                    composerImpl.t(false)
                    val timeColor = timeColors.textColor()
                    // The time text uses size 14 with line height 14 and weight F1.z_2.f, while
                    // the title above uses 16 with line height 22 and weight F1.z_2.h.
                    val timeSize = S2_2.e(14)
                    val timeWeight = F1.z_2.f
                    val timeLineHeight = S2_2.e(14)
                    s4_2.a(
                        requestState.scheduledTime, null, timeColor, timeSize, null, timeWeight, null, 0L, null, null,
                        timeLineHeight, 0, false, 1, null, null, composerImpl, 199680, 3078, 56274
                    )
                    LayoutOutline.endLayout(composerImpl, false, true, false, false)
                    composerImpl.t(false)
                } else {
                    val composerImpl = composer as L0.q_2
                    composerImpl.a0(903033486)
                    composerImpl.a0(903033493)
                    // The title is translated again when the translator or isScheduled reports a
                    // change. isScheduled true picks "taxi.scheduled.ride.request" and false picks
                    // "taxi.request.ride.request".
                    val translatorChanged = composerImpl.g(translator)
                    val isScheduled = requestState.isScheduled
                    val changed = translatorChanged or composerImpl.h(isScheduled)
                    var rememberedTitle = composerImpl.P()
                    if (changed || rememberedTitle === empty) {
                        rememberedTitle = if (isScheduled) {
                            translator.translate("taxi.scheduled.ride.request")
                        } else {
                            translator.translate("taxi.request.ride.request")
                        }
                        composerImpl.l0(rememberedTitle)
                    }
                    val title = rememberedTitle as String
                    composerImpl.t(false)
                    composerImpl.a0(-1555553176)
                    val colors = composerImpl.m(ThemeLocals.LocalColors) as ColorPalette
                    composerImpl.t(false)
                    s4_2.a(
                        title, null, colors.textColor(), S2_2.e(16), null, F1.z_2.h, null, 0L, null, null, S2_2.e(22),
                        0, false, 1, null, null, composerImpl, 199680, 3078, 56274
                    )
                    // This path opens three a0 blocks and closes three with t(false); the
                    // scheduled path closes its own after endLayout.
                    composerImpl.t(false)
                }
                unit
            }
            5 -> {
                // applies the span style's font as a typeface span
                val spanStyle = p1 as A1.A_2
                // p2 and p3 arrive as numbers and become the span's start and end on the Spannable
                // held in capture1.
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // Missing span attributes fall back: no weight uses F1.z_2.m, no style passes 0 to
                // F1.v_2, and no synthesis passes 1 to F1.w_2. A span with only a family set
                // therefore resolves with all three defaults.
                val fontWeight = weight ?: F1.z_2.m
                val style = spanStyle.d
                val fontStyle = F1.v_2(if (style != null) style.a else 0)
                val synthesis = spanStyle.e
                val fontSynthesis = F1.w_2(if (synthesis != null) synthesis.a else 1)
                // capture2 maps family, weight, style and synthesis to a font; the result must be
                // a Typeface, or the cast fails before any span is set.
                val typeface = (capture2 as ig.f_2).invoke(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
                val typefaceSpan = D1.b_2(1, typeface)
                (capture1 as Spannable).setSpan(typefaceSpan, start, end, 33)
                unit
            }
            4 -> {
                val composer = p2 as L0.m_2
                if (((p3 as Number).toInt() and 81) == 16) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // The body from capture2 and the value from capture1 go to L3_2.d with flags 0;
                // nothing else is drawn.
                val body = capture2 as ig.d_2
                L3_2.d(capture1 as T0.a_2, body, composer, 0)
                unit
            }
            3 -> {
                // animates the target position with a spring and hands a value provider to the modifier factory
                val composerImpl = p2 as L0.q_2
                composerImpl.a0(759876635)
                composerImpl.a0(-1589795249)
                composerImpl.a0(-492369756)
                // The target state is built from the capture2 provider only when nothing is
                // stored, since this check has no changed-input condition. A different capture2 on
                // later calls is therefore not picked up.
                var rememberedTarget = composerImpl.P()
                if (rememberedTarget === empty) {
                    rememberedTarget = L0.r_2.I(capture2 as ig.a_2)
                    composerImpl.l0(rememberedTarget)
                }
                composerImpl.t(false)
                val targetState = rememberedTarget as L0.T0_2
                composerImpl.a0(-492369756)
                // The animated holder is also created once, starting from the target's current
                // value, with C0.E_2.b and a threshold wrapped from C0.E_2.c.
                var rememberedAnimatable = composerImpl.P()
                if (rememberedAnimatable === empty) {
                    val initial = (targetState.getValue() as c1.c_2).a
                    val initialValue = c1.c_2(initial)
                    val springSpec = C0.E_2.b
                    val threshold = C0.E_2.c
                    val thresholdValue = c1.c_2(threshold)
                    rememberedAnimatable = n0.d_2(initialValue, springSpec, thresholdValue, 8)
                    composerImpl.l0(rememberedAnimatable)
                }
                composerImpl.t(false)
                val animatable = rememberedAnimatable as n0.d_2
                // The effect receives both the target state and the animated holder, and is given
                // Unit as its key argument, which never changes between calls.
                L0.r_2.f(composerImpl, C0.D_2(targetState, animatable, null), unit)
                val animatedState = animatable.c
                composerImpl.t(false)
                composerImpl.a0(1714568984)
                val stateChanged = composerImpl.g(animatedState)
                var rememberedProvider = composerImpl.P()
                // The provider is rebuilt only when the g check on animatable.c reports a change.
                // capture1 then turns the provider into the modifier this branch returns, and its
                // result must be an X0.m_2.
                if (stateChanged || rememberedProvider === empty) {
                    rememberedProvider = StateValueLambda(animatedState, 1)
                    composerImpl.l0(rememberedProvider)
                }
                val valueProvider = rememberedProvider as ig.a_2
                composerImpl.t(false)
                val result = (capture1 as Function1<Any?, *>).invoke(valueProvider) as X0.m_2
                composerImpl.t(false)
                result
            }
            2 -> {
                val composer = p2 as L0.m_2
                if (((p3 as Number).toInt() and 81) == 16) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val route = capture2 as RouteAction
                // The route from capture2 is wrapped in RideItemAction with index 2 and handed,
                // with the item list from capture1, to getAccount.
                val itemAction = RideItemAction(2, route)
                ManageItemComponents.getAccount(capture1 as ItemListModel, itemAction, composer, 8)
                unit
            }
            1 -> {
                val color = (p1 as d1.s_2).a
                val composer = p2 as L0.m_2
                var changed = (p3 as Number).toInt()
                if ((changed and 14) == 0) {
                    changed = changed or (if ((composer as L0.q_2).f(color)) 4 else 2)
                }
                if ((changed and 91) == 18) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // This branch has the same layout and flag handling as branch 9, but is gated on
                // capture1 being a non-null Int and uses a different drawable id; the Int's value
                // is not read.
                if ((capture1 as Int?) != null) {
                    t4_2.d(
                        androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 0.0f, 0.0f, 24f, 0.0f, 11),
                        capture2 as ig.a_2, 2131230996, color, 0L, false, composer,
                        ((changed shl 9) and 0x1c00) or 6, 48
                    )
                }
                unit
            }
            0 -> {
                // tracks pointer interactions on the interaction source and reports them through a state
                val composerImpl = p2 as L0.q_2
                composerImpl.a0(-102778667)
                composerImpl.a0(773894976)
                composerImpl.a0(-492369756)
                val rememberedValue = composerImpl.P()
                // On the first pass the scope holder comes from ScopeOutline.rememberCanceller,
                // which receives the composer; on later passes the stored holder is reused.
                val scopeHolder = if (rememberedValue === empty) {
                    ScopeOutline.rememberCanceller(L0.r_2.E(composerImpl), composerImpl)
                } else {
                    rememberedValue
                }
                composerImpl.t(false)
                val coroutineScope = (scopeHolder as L0.y_2).a
                // The interaction state starts as L0.r_2.R(null, L0.P_2.e) and is created only
                // when nothing is stored, so it lives across calls.
                var rememberedInteraction = RememberOutline.nextRemembered(composerImpl, false, -492369756)
                if (rememberedInteraction === empty) {
                    rememberedInteraction = L0.r_2.R(null, L0.P_2.e)
                    composerImpl.l0(rememberedInteraction)
                }
                composerImpl.t(false)
                val interactionState = rememberedInteraction as L0.W_2
                // L0.r_2.X is called with capture1 on every pass, and the pointer handler receives
                // this state rather than capture1 itself.
                val callbackState = L0.r_2.X(capture1 as Function1<*, *>, composerImpl)
                composerImpl.a0(-585649902)
                val stateChanged = composerImpl.g(interactionState)
                val interactionSource = capture2 as r0.l
                val changed = stateChanged or composerImpl.g(interactionSource)
                var rememberedEffect = composerImpl.P()
                // The disposable effect lambda is rebuilt when either the interaction state or the
                // source reports a change, and is then passed with the source as its key argument.
                if (changed || rememberedEffect === empty) {
                    rememberedEffect = DisposableEffectLambda(3, interactionState, interactionSource)
                    composerImpl.l0(rememberedEffect)
                }
                val disposableEffect = rememberedEffect as Function1<*, *>
                composerImpl.t(false)
                L0.r_2.e(interactionSource, disposableEffect, composerImpl)
                val scope = coroutineScope as yg.e_2
                val source = capture2 as r0.l
                // The pointer element is built fresh on every call, not stored. It carries the
                // scope, interaction state, source and callback state, and the source is also its
                // first key argument.
                val pointerInput = PointerInputLambda(scope, interactionState, source, callbackState, null)
                val element = SuspendPointerInputElement(source, null, null, pointerInput)
                composerImpl.t(false)
                element
            }
            8 -> {
                // rounded clickable chip with a label and a rotated trailing icon
                val composer = p2 as L0.m_2
                // Nothing is drawn when the label in capture1 is null; the branch still returns
                // Unit.
                if ((capture1 as String?) != null) {
                    val base = X0.j_2.a
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                    val horizontalPadding = 16f
                    // The chip's outer modifier is full width with 16 on both horizontal sides,
                    // height 44, then clipped with z0.i_2.a(50). The inner row padding below is 16
                    // horizontal and 4 vertical.
                    val clipped = n4_2.a(
                        androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.layout.a_2.o(
                                fullWidth, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10
                            ), 44f
                        ), z0.i_2.a(50)
                    )
                    val composerImpl = composer as L0.q_2
                    composerImpl.a0(2118717701)
                    val onClick = capture2 as ig.a_2
                    val onClickChanged = composerImpl.g(onClick)
                    var rememberedClick = composerImpl.P()
                    // capture2 must be a ClickAction. It is wrapped as ClickLambda(action, 29) and
                    // rewrapped only when the g check on onClick returns true or nothing is
                    // stored.
                    if (onClickChanged || rememberedClick === empty) {
                        val action = onClick as ClickAction
                        rememberedClick = ClickLambda(action, 29)
                        composerImpl.l0(rememberedClick)
                    }
                    val clickHandler = rememberedClick as ig.a_2
                    composerImpl.t(false)
                    val clickable = D2.c(clipped, null, false, clickHandler, 15)
                    composerImpl.a0(573600962)
                    val paletteLocal = PaletteLocals.LocalPalette
                    val backgroundPalette = composerImpl.m(paletteLocal) as Palette
                    composerImpl.t(false)
                    // The background color comes from the palette's chipBackground state, and the
                    // text color below comes from chipContent; both are read from LocalPalette
                    // under the same a0 key.
                    val withBackground = androidx.compose.foundation.a_2.b(
                        clickable, (backgroundPalette.chipBackground.getValue() as d1.s_2).a, app.lambda.N_2.a
                    )
                    val verticalPadding = 4f
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        withBackground, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
                    )
                    val verticalAlignment = X0.a_2.k
                    val arrangement = s0.m_2.e
                    composerImpl.a0(693286680)
                    val measurePolicy = s0.g0_2.a(arrangement, verticalAlignment, composerImpl)
                    composerImpl.a0(-1323940314)
                    val keyHash = composerImpl.P
                    val localScope = composerImpl.p()
                    val nodeFactory = s1.i_2.b
                    val skippableUpdate = app.functional2.W_2.i(rowModifier)
                    if (composerImpl.a !is L0.d_2) {
                        // the applier is not a layout node applier
                        L0.r_2.M()
                        throw NullPointerException()
                    }
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
                    L0.r_2.b0(composerImpl, s1.i_2.d, localScope)
                    val setKeyHash = s1.i_2.f
                    if (composerImpl.O || composerImpl.P() != keyHash) {
                        LayoutOutline.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    LayoutOutline.materialize(0, skippableUpdate, L0.x0_2(composerImpl), composerImpl, 2058660585)
                    val fontWeight = F1.z_2.h
                    val fontSize = S2_2.e(12)
                    composerImpl.a0(573600962)
                    val contentPalette = composerImpl.m(paletteLocal) as Palette
                    composerImpl.t(false)
                    val textColor = (contentPalette.chipContent.getValue() as d1.s_2).a
                    val lineHeight = S2_2.e(12)
                    val textAlign = L1.i_2(3)
                    s4_2.a(
                        capture1 as String, null, textColor, fontSize, null, fontWeight, null, 0L, null, textAlign,
                        lineHeight, 0, false, 1, null, null, composerImpl, 199680, 3078, 55762
                    )
                    // The trailing icon is tinted with d1.s_2.f, padded 8 before and 4 below, and
                    // passed 180f through o4_2.b.
                    val painter = i4_2.a(composerImpl, 2131231143)
                    val tint = d1.s_2.f
                    B1_2.a(
                        painter, null,
                        o4_2.b(
                            androidx.compose.foundation.layout.a_2.o(base, 8f, 0.0f, 0.0f, verticalPadding, 6), 180.0f
                        ),
                        tint, composerImpl, 3512, 0
                    )
                    LayoutOutline.endLayout(composerImpl, false, true, false, false)
                }
                unit
            }
            10 -> {
                val composer = p2 as L0.m_2
                if (((p3 as Number).toInt() and 81) == 16) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val row = capture1 as RowModel
                // Title, value and trailing come from the row in capture1, and the state comes
                // from the rowState of the screen model in capture2.
                K3_2.b(row.title, (capture2 as RowScreenModel).rowState, row.value, row.trailing, null, composer, 4680)
                unit
            }
            11 -> {
                val composer = p2 as L0.m_2
                if (((p3 as Number).toInt() and 81) == 16) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val imageModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 1.0f
                )
                val image = capture1 as ImageContent
                // The content description is looked up from the image's descriptionRes on every
                // call. The image's colorFilter is forwarded, and the painter comes from capture2.
                val description = m4_2.c(composer, image.descriptionRes)
                q3_2.a(capture2 as g1.b_2, description, imageModifier, null, null, 0.0f, image.colorFilter, composer, 392, 56)
                unit
            }
            13 -> {
                // indication modifier for the interaction source, falling back to the default indication
                val composerImpl = p2 as L0.q_2
                composerImpl.a0(-353972293)
                // A null indication in capture1 falls back to o0.B_2.c; either one yields an
                // instance for the interaction source in capture2. The element wrapping that
                // instance is rebuilt only when the instance changes.
                val indication = capture1 as o0.X_2?
                val instance = (indication ?: o0.B_2.c).a(capture2 as r0.l, composerImpl)
                composerImpl.a0(1157296644)
                val instanceChanged = composerImpl.g(instance)
                var rememberedElement = composerImpl.P()
                if (instanceChanged || rememberedElement === empty) {
                    rememberedElement = o0.a0_2(instance)
                    composerImpl.l0(rememberedElement)
                }
                composerImpl.t(false)
                val element = rememberedElement as o0.a0_2
                composerImpl.t(false)
                element
            }
            14 -> {
                val composer = p2 as L0.m_2
                var enabled = true
                // enabled ends false only when the value read from loadingFlow through E3_2.c is
                // false and the capture2 state reads true. For example, false and true gives
                // false, while true and anything gives true.
                if (!(E3_2.c((capture1 as LoadingViewModel).loadingFlow, composer).getValue() as Boolean)) {
                    LoadingLocals.LocalLoading
                    if ((capture2 as L0.W_2).getValue() as Boolean) {
                        enabled = false
                    }
                }
                r4_2.a(enabled, composer, 0)
                unit
            }
            15 -> {
                val scope = p1 as s0.x_2
                val composer = p2 as L0.m_2
                var changed = (p3 as Number).toInt()
                if ((changed and 14) == 0) {
                    // The scope in p1 is probed like the color in branch 9: g(scope) true adds 4
                    // and false adds 2 when the bits under 14 are zero.
                    changed = changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
                }
                if ((changed and 91) == 18) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // The order is fixed: first s0.g_2.b with a modifier built from capture1.d(), then
                // the content from capture2 with the scope and the bits under 14, then a divider.
                // The content must accept three arguments.
                s0.g_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, (capture1 as s0.Z_2).d()))
                (capture2 as ig.e_2).invoke(scope, composer, changed and 14)
                CommonWidgets.Divider(d1.s_2.f, false, false, null, composer, 6, 14)
                unit
            }
            else -> {
                // centered box with a translucent background holding the sheet body
                val composer = p2 as L0.m_2
                val center = X0.a_2.e
                // The size comes from the N1.e_2 value in the capture1 state, then fraction 1.0 is
                // applied. The background takes the color scheme's i() color at alpha 0.9.
                val sizedModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.j(((capture1 as L0.W_2).getValue() as N1.e_2).a), 1.0f
                )
                val colorSchemeLocal = D0.k0_2.a
                val composerImpl = composer as L0.q_2
                val boxModifier = androidx.compose.foundation.a_2.b(
                    sizedModifier, d1.s_2.c(0.9f, (composerImpl.m(colorSchemeLocal) as D0.i0_2).i()), app.lambda.N_2.a
                )
                composerImpl.a0(733328855)
                val measurePolicy = s0.r_2.c(center, false, composerImpl)
                composerImpl.a0(-1323940314)
                val keyHash = composerImpl.P
                val localScope = composerImpl.p()
                val nodeFactory = s1.i_2.b
                val skippableUpdate = app.functional2.W_2.i(boxModifier)
                if (composerImpl.a !is L0.d_2) {
                    // the applier is not a layout node applier
                    L0.r_2.M()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
                L0.r_2.b0(composerImpl, s1.i_2.d, localScope)
                val setKeyHash = s1.i_2.f
                if (composerImpl.O || composerImpl.P() != keyHash) {
                    LayoutOutline.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                LayoutOutline.materialize(0, skippableUpdate, L0.x0_2(composerImpl), composerImpl, 2058660585)
                // The sheet model is read from the capture2 state on every call and must be a
                // SheetModel.
                SheetComponents.SheetBody((capture2 as L0.T0_2).getValue() as SheetModel, composerImpl, 6)
                // These four closing calls use the same false, true, false, false sequence that
                // endLayout receives in the other layouts of this class.
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                composerImpl.t(false)
                unit
            }
        }
    }
}
