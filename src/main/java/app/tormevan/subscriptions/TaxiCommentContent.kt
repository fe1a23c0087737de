/*
 * Renders one of three Compose layouts from a single four-argument function object: a subscription
 * list item, a comment editor, or a station sheet with a vehicle list. Each constructor packs its
 * inputs into the shared fields and fixes variant, and invoke casts the fields back according to
 * variant, so a field's runtime type depends on which constructor built the object. Every branch
 * first tests the change flags in arg4 and may return early, then builds nested layout nodes.
 * Derived values such as click handlers, labels and the character counter are cached in composer
 * slots and rebuilt only when their inputs change or the slot still holds the empty sentinel.
 */
package app.tormevan.subscriptions

import A0.K_2
import A0.M0_2
import A0.s0_2
import A0.v0_2
import A0.w0_2
import androidx.compose.ui.text.TextStyle
import D0.B1_2
import D0.y4_2
import D0.z4_2
import F1.z_2
import L0.x0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui2.f4_2
import clickactions.ClickAction
import composehelpers.ComposeGroups
import app.ride.ui.S2_2
import app.ride.ui.s4_2
import app.ride.ui.t4_2
import app.ride.ui.x3_2
import dimens.Dimensions
import app.camera.compose.D2
import app.camera.compose.N_2
import app.camera.compose.i4_2
import app.camera.compose.n4_2
import i18n.LocalizedStrings
import kotlin.jvm.internal.Lambda
import localization.Translations
import app.functional2.W_2
import tormevan.app.ui.screens.taxiaddcomment.TaxiAddCommentArgs
import tormevan.rider.data.subscription.Subscription
import tormevan.rider.data.vehicle.Vehicle
import s0.g0_2
import s0.y_2
import stationsheet.NavigateAction
import subscriptionpicker.SubscriptionSelectAction
import subscriptionui.SubscriptionRow
import t1.E0_2
import taxicomment.RequestCommentFocus
import taxicomment.TaxiAddCommentViewModel
import app.tormevan.theme.Palette
import vehicleinfo.EnergyType
import vehicleinfo.InfoMode

/**
 * Composable content shared by three screens, chosen by [variant]:
 * 0 draws one subscription list item, 1 the taxi comment editor,
 * 2 the station sheet with its navigate button and vehicle rows.
 */
class TaxiCommentContent : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Fixed by the constructor to 0, 1 or 2; invoke sends every value other than 0 and 1 to the
     * station-sheet branch.
     */
    val variant: Int
    /**
     * Holds the subscription list for variant 0, the view model for 1 and the vehicle list for 2.
     * invoke casts it without checking, so a mismatched value fails with ClassCastException only
     * when it is drawn.
     */
    val first: Any?
    val second: Any?
    val translations: Translations
    /**
     * Holds onSelect, onSave or onVehicleClick depending on the constructor. It is never called
     * directly in this class; it is only wrapped into the click actions built in invoke.
     */
    val callback: Function1<*, *>
    /**
     * Holds the row title for variant 0, the hint text for 1 and the dismiss function for 2.
     */
    val extra: Any?

    constructor(
        viewModel: TaxiAddCommentViewModel,
        keyboardController: E0_2,
        translations: Translations,
        onSave: A0.q_2,
        hint: String,
    ) : super(4) {
        // Editor constructor. Because it sets every field, invoke's variant 1 branch can cast
        // first to TaxiAddCommentViewModel, second to E0_2 and extra to String.
        variant = 1
        first = viewModel
        second = keyboardController
        this.translations = translations
        callback = onSave
        extra = hint
    }

    constructor(
        navigateAction: NavigateAction,
        vehicles: List<*>,
        translations: Translations,
        onVehicleClick: Function1<*, *>,
        onDismiss: Function0<*>,
    ) : super(4) {
        // Station-sheet constructor. It stores the vehicles in first and the navigate action in
        // second, the reverse of the parameter order; invoke relies on that layout.
        variant = 2
        second = navigateAction
        first = vehicles
        this.translations = translations
        callback = onVehicleClick
        extra = onDismiss
    }

    constructor(
        subscriptions: List<*>,
        selected: Subscription,
        title: String,
        translations: Translations,
        onSelect: SubscriptionSelectAction,
    ) : super(4) {
        // Subscription-item constructor. first holds the whole list, and the index passed to
        // invoke picks the row to draw.
        variant = 0
        first = subscriptions
        second = selected
        extra = title
        this.translations = translations
        callback = onSelect
    }

    /**
     * Needed because slot values are cast to function types, whose parameter types cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?) {
        // Each slot value read with P() is compared with this sentinel by identity. A match counts
        // as unset, so the value is built and then stored with l0.
        val empty = L0.l.a
        when (variant) {
            0 -> {
                // In this branch the arguments are the item scope, the row index, the composer and
                // the change flags.
                val itemScope = arg1 as t0.a_2
                val index = (arg2 as Number).toInt()
                val composerParam = arg3 as L0.m_2
                val changed = (arg4 as Number).toInt()
                // If the low bits of changed (mask 0xe) are clear, the composer's g check on
                // itemScope decides the bits: 4 when it returns true, 2 when it returns false. If
                // those bits are set, the caller's value is kept. For example, changed = 0 with g
                // false gives dirty = 2.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composerParam as L0.q_2).g(itemScope)) 4 else 2)
                } else {
                    changed
                }
                // Skip when nothing changed and the composer allows skipping.
                if (((if ((changed and 0x70) == 0) dirty or (if ((composerParam as L0.q_2).e(index)) 32 else 16) else dirty) and 0x2db) == 146) {
                    // The index gets the same treatment on bits 0x70, adding 32 or 16 from
                    // e(index). Masked with 0x2db, the result equals 146 only for 2 + 16 + 128.
                    // For example, changed = 128 with both checks false gives 146 and allows the
                    // early return, while changed = 0 gives 18, so the row always renders.
                    val composer = composerParam as L0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                // The index is used directly; an index outside first's bounds throws instead of
                // drawing anything.
                val subscription = (first as List<*>)[index] as Subscription
                val composer = composerParam as L0.q_2
                // This a0 is matched by the t(false) after the row call; keep the pair around the
                // render when editing.
                composer.a0(-597366686)
                // The row counts as selected when its id equals the selected subscription's id, so
                // a different instance with the same id is still highlighted. The click action
                // wraps the callback, this subscription and the constant 1.
                SubscriptionRow.render(
                    subscription,
                    subscription.id == (second as Subscription).id,
                    SubscriptionClickAction(callback as SubscriptionSelectAction, subscription, 1),
                    extra as String,
                    translations,
                    composer,
                    32776,
                )
                composer.t(false)
                return
            }
            1 -> {
                // arg1 is unused in this branch; the a value of arg2 is the width compared with
                // 600 below.
                val maxWidth = (arg2 as N1.e_2).a
                val composerParam = arg3 as L0.m_2
                val changed = (arg4 as Number).toInt()
                // Only the width has a change check here (d adds 32 or 16). The masked value must
                // be 144, that is 16 + 128. For example, changed = 128 with d false gives 144 and
                // permits skipping.
                if (((if ((changed and 0x70) == 0) changed or (if ((composerParam as L0.q_2).d(maxWidth)) 32 else 16) else changed) and 0x2d1) == 144) {
                    val composer = composerParam as L0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                val maxContentWidth = 600f
                // A width of 600 or more caps the column through d_2.t, and a narrower width keeps
                // the base modifier. For example, 720 gives compare = 1 and the cap applies; 360
                // gives -1 and no cap.
                val compare = maxWidth.compareTo(maxContentWidth)
                val baseModifier = X0.j_2.a
                val columnModifier = if (compare >= 0) androidx.compose.foundation.layout.d_2.t(baseModifier, maxContentWidth) else baseModifier
                val composer = composerParam as L0.q_2
                composer.a0(-483455358)
                // The column, the box and the row below follow the same sequence. Each computes
                // its policy, records its key hash and locals, checks the applier, creates or
                // reuses the node, writes the policy, locals and key hash, and finally
                // materializes the content. The steps must stay in this order.
                val columnPolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composer)
                composer.a0(-1323940314)
                val columnKeyHash = composer.P
                val columnLocals = composer.p()
                val nodeFactory = s1.i_2.b
                val columnContent = W_2.i(columnModifier)
                // Computed once and reused for the box and the row as well; whenever it is false,
                // L0.r_2.M() runs before each node step.
                val hasValidApplier = composer.a is L0.d_2
                if (!hasValidApplier) {
                    L0.r_2.M()
                }
                composer.d0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.o0()
                }
                val setMeasurePolicy = s1.i_2.e
                L0.r_2.b0(composer, setMeasurePolicy, columnPolicy)
                val setLocals = s1.i_2.d
                L0.r_2.b0(composer, setLocals, columnLocals)
                val setKeyHash = s1.i_2.f
                // The key hash is written only when O is set or the value returned by P() differs
                // from the one recorded before node creation.
                if (composer.O || composer.P() != columnKeyHash) {
                    ComposeGroups.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeGroups.materializeContent(0, columnContent, x0_2(composer), composer, 2058660585)
                val columnScope = y_2.a
                val noInputs = arrayOfNulls<Any>(0)
                val textSaver = G1.w_2.d
                composer.a0(-677547593)
                val viewModel = first as TaxiAddCommentViewModel
                // The factory for the initial text is rebuilt only when viewModelChanged is true
                // or the slot is unset. N_2.b then turns it into textState, using textSaver and an
                // empty inputs array.
                val viewModelChanged = composer.g(viewModel)
                var initialText = composer.P()
                if (viewModelChanged || initialText === empty) {
                    initialText = K_2(20, viewModel)
                    composer.l0(initialText)
                }
                val initialTextFactory = initialText as () -> G1.w_2
                composer.t(false)
                val textState = N_2.b(noInputs, textSaver, initialTextFactory, composer)
                // A new requester is created on every run of this branch. The field modifier and
                // the focus effect below both receive this same instance.
                val focusRequester = androidx.compose.ui.focus.FocusRequester()
                val smallPadding = 16f
                val horizontalPadding = 24f
                val fieldOuter = androidx.compose.foundation.layout.a_2.o(baseModifier, horizontalPadding, smallPadding, horizontalPadding, 0.0f, 8)
                val fieldBackgroundColor = Palette.inputBackground
                val mediumSpacing = 12f
                val fieldBackground = androidx.compose.foundation.a_2.b(fieldOuter, fieldBackgroundColor, z0.i_2.b(mediumSpacing))
                val innerHorizontal = 10f
                val innerVertical = 11f
                val fieldInner = androidx.compose.foundation.layout.a_2.n(fieldBackground, innerHorizontal, innerVertical, innerHorizontal, innerVertical)
                val boxAlignment = X0.a_2.d
                composer.a0(733328855)
                val boxPolicy = s0.r_2.c(boxAlignment, false, composer)
                composer.a0(-1323940314)
                val boxKeyHash = composer.P
                val boxLocals = composer.p()
                val boxContent = W_2.i(fieldInner)
                if (!hasValidApplier) {
                    L0.r_2.M()
                }
                composer.d0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.o0()
                }
                L0.r_2.b0(composer, setMeasurePolicy, boxPolicy)
                L0.r_2.b0(composer, setLocals, boxLocals)
                if (composer.O || composer.P() != boxKeyHash) {
                    ComposeGroups.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                ComposeGroups.materializeContent(0, boxContent, x0_2(composer), composer, 2058660585)
                composer.a0(420190828)
                // Hint is shown only while the comment is empty.
                if ((textState.value as G1.w_2).a.a.length == 0) {
                    val hintColor = Palette.textSecondary
                    val hintWeight = z_2.f
                    val hintSize = S2_2.e(16)
                    val hintLineHeight = S2_2.e(22)
                    // The hint spans the full width through d_2.e with 1.0f.
                    val hintModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    s4_2.a(extra as String, hintModifier, hintColor, hintSize, null, hintWeight, null, 0L, null, null, hintLineHeight, 0, false, 1, null, null,
                        composer, 199728, 3078, 56272)
                }
                composer.t(false)
                composer.a0(693286680)
                val rowPolicy = g0_2.a(s0.m_2.a, X0.a_2.j, composer)
                composer.a0(-1323940314)
                val rowKeyHash = composer.P
                val rowLocals = composer.p()
                val rowContent = W_2.i(baseModifier)
                if (!hasValidApplier) {
                    L0.r_2.M()
                }
                composer.d0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.o0()
                }
                L0.r_2.b0(composer, setMeasurePolicy, rowPolicy)
                L0.r_2.b0(composer, setLocals, rowLocals)
                if (composer.O || composer.P() != rowKeyHash) {
                    ComposeGroups.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeGroups.materializeContent(0, rowContent, x0_2(composer), composer, 2058660585)
                val currentText = textState.value as G1.w_2
                val baseStyle = (composer.m(z4_2.b) as y4_2).e
                val semiBold = z_2.h
                // The field style is baseStyle with size 16, semiBold and line height 22 passed
                // in, where baseStyle is read from the composer through z4_2.b.
                val fieldStyle = TextStyle.a(baseStyle, 0L, S2_2.e(16), semiBold, null, 0L, null, 0, S2_2.e(22), null, null, 16646137)
                // The weight is the constant 1.0f, so this check never throws; the same value must
                // stay positive if it is changed.
                if (!(1.0f > 0.0)) {
                    val message = ComposeGroups.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The field is laid out with LayoutWeightElement at weight 1 with fill enabled, so
                // it takes the row space not used by the clear button. It is also tied to
                // focusRequester.
                val fieldModifier = androidx.compose.ui.focus.a_2.b(LayoutWeightElement(x3_2.d(1.0f, Float.MAX_VALUE),
                    true), focusRequester)
                val cursorBrush = app.lambda.W_2(Palette.primary)
                val keyboardOptions = w0_2(0, 1, 7, 19)
                composer.a0(-1781441264)
                val keyboardController = second as E0_2
                // The keyboard done handler is cached and rebuilt only when keyboardController
                // changes or the slot is unset.
                val controllerChanged = composer.g(keyboardController)
                var doneAction = composer.P()
                if (controllerChanged || doneAction === empty) {
                    doneAction = M0_2(12, keyboardController)
                    composer.l0(doneAction)
                }
                val onDone = doneAction as (Any?) -> Unit
                composer.t(false)
                val keyboardActions = v0_2(onDone, null, null, 62)
                composer.a0(-1781442349)
                // The non-short-circuit or makes both g checks run on every pass. This keeps both
                // inputs' stored values up to date even when the first check already returns true.
                // The same applies to every combined check below.
                val valueInputsChanged = composer.g(viewModel) or composer.g(textState)
                var valueChange = composer.P()
                if (valueInputsChanged || valueChange === empty) {
                    // Edits reach both viewModel and textState through this handler, so the
                    // handler is rebuilt whenever either of them changes.
                    valueChange = A0.q_2(14, viewModel, textState)
                    composer.l0(valueChange)
                }
                val onValueChange = valueChange as (Any?) -> Unit
                composer.t(false)
                s0_2.c(currentText, onValueChange, fieldModifier, false, false, fieldStyle, keyboardOptions, keyboardActions, false, 10, 0, null, null, null, cursorBrush, null,
                    composer, 806879232, 0, 48408)
                composer.a0(420192657)
                // Clear button is shown only while there is text.
                if ((textState.value as G1.w_2).a.a.length > 0) {
                    val clearIcon = i4_2.a(composer, 2131231160)
                    val clearTint = Palette.iconTint
                    val clearModifier = androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.a_2.o(baseModifier,
                        mediumSpacing, 2f, 0.0f, 0.0f, 12), 1f), 18f)
                    composer.a0(-1781440830)
                    val stateChanged = composer.g(textState)
                    var clearAction = composer.P()
                    // The clear handler depends only on textState, so it is cached on that state
                    // alone.
                    if (stateChanged || clearAction === empty) {
                        clearAction = A0.t_2(textState, 3)
                        composer.l0(clearAction)
                    }
                    val onClear = clearAction as () -> Unit
                    composer.t(false)
                    t4_2.e(onClear, clearModifier, false, clearIcon, clearTint, 0.35f, null, null, null, composer, 200752, 452)
                }
                // These two endGroups calls and the t(false) after them come after the clear
                // button, so the field and the button stay inside the row and the box.
                ComposeGroups.endGroups(composer, false, false, true, false)
                ComposeGroups.endGroups(composer, false, false, true, false)
                composer.t(false)
                val maxLength = viewModel.args.maxLength
                val text = (textState.value as G1.w_2).a.a
                composer.a0(-677544229)
                // The counter is rebuilt when maxLength or the text changes. For example, "Hi"
                // with maxLength 200 gives "2/200". The counter does not limit input; it only
                // shows the count.
                val counterInputsChanged = composer.e(maxLength) or composer.g(text)
                var counter = composer.P()
                val args: TaxiAddCommentArgs = viewModel.args
                if (counterInputsChanged || counter === empty) {
                    counter = "${(textState.value as G1.w_2).a.a.length}/${args.maxLength}"
                    composer.l0(counter)
                }
                val counterText = counter as String
                composer.t(false)
                val counterColor = Palette.textSecondary
                val counterWeight = z_2.e
                val counterSize = S2_2.e(11)
                val counterLineHeight = S2_2.e(15)
                s4_2.a(counterText,
                    androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f),
                        horizontalPadding, 4f, horizontalPadding, 0.0f, 8), counterColor, counterSize, null, counterWeight, null, 0L, null, L1.i_2(6), counterLineHeight, 0, false, 1, null,
                    null, composer, 199680, 3078, 55760)
                composer.a0(-677543600)
                val focusInputsChanged = composer.g(focusRequester) or composer.g(keyboardController)
                var focusEffect = composer.P()
                // The focus effect is keyed on focusRequester and keyboardController and is handed
                // to L0.r_2.f together with the key Unit.
                if (focusInputsChanged || focusEffect === empty) {
                    focusEffect = RequestCommentFocus(focusRequester, keyboardController, null)
                    composer.l0(focusEffect)
                }
                val requestFocus = focusEffect as Function2<Any?, Any?, Any?>
                composer.t(false)
                L0.r_2.f(composer, requestFocus, Unit)
                s0.g_2.b(composer, org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, baseModifier, 1.0f))
                composer.a0(-677543413)
                val translations = this.translations
                val translationsChanged = composer.g(translations)
                var saveLabel = composer.P()
                // The "save" label is translated again only when translations changes.
                if (translationsChanged || saveLabel === empty) {
                    saveLabel = translations.translate("save")
                    composer.l0(saveLabel)
                }
                val saveText = saveLabel as String
                composer.t(false)
                val saveModifier = s0.g_2.k(androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.n(baseModifier,
                    horizontalPadding, horizontalPadding, horizontalPadding, smallPadding), 1.0f))
                // Saving is enabled only once the comment differs from the initial one.
                val commentChanged = (textState.value as G1.w_2).a.a != args.comment
                composer.a0(-677543252)
                // The save handler combines the keyboard controller, the onSave callback taken
                // from callback, and textState, so a change to any of them rebuilds it.
                val saveInputsChanged = composer.g(keyboardController) or composer.g(callback) or composer.g(textState)
                var saveAction = composer.P()
                if (saveInputsChanged || saveAction === empty) {
                    saveAction = ClickAction(keyboardController, callback as A0.q_2, textState)
                    composer.l0(saveAction)
                }
                val onSave = saveAction as () -> Unit
                composer.t(false)
                // commentChanged is passed as the enabled flag. With args.comment = "abc", typing
                // "abcd" enables saving, and deleting back to "abc" disables it again. An empty
                // field stays enabled whenever the initial comment was non-empty.
                t4_2.a(onSave, saveModifier, commentChanged, null, null, null, null, null, false, saveText, 0.0f, false, false, null, null, 0L,
                    null, null, false, 0L, 0, composer, 0, 0, 0, 2096632)
                // This closes the column opened at the start of the branch, after the save button.
                ComposeGroups.endGroups(composer, false, true, false, false)
                return
            }
            else -> {
                val composerParam = arg3 as L0.m_2
                // No argument gets its own change check here. The masked flags must equal 128,
                // meaning bit 128 is set and bits 1 and 512 are clear; for example, changed = 128.
                if (((arg4 as Number).toInt() and 0x281) == 128) {
                    val composer = composerParam as L0.q_2
                    if (composer.G()) {
                        composer.U()
                        return
                    }
                }
                val baseModifier = X0.j_2.a
                val horizontalPadding = 24f
                val verticalPadding = 16f
                val headerBase = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.a_2.o(baseModifier,
                    horizontalPadding, verticalPadding, horizontalPadding, 0.0f, 8), 60f, 0.0f, 2)
                val cornerRadius = 18f
                val headerClipped = n4_2.a(headerBase, z0.i_2.b(cornerRadius))
                val surfaceColor = Palette.surface
                val rectangle = app.lambda.N_2.a
                val headerBackground = androidx.compose.foundation.a_2.b(headerClipped, surfaceColor, rectangle)
                val composer = composerParam as L0.q_2
                composer.a0(-1981064407)
                val onNavigate = second as () -> Unit
                // The navigate click is cached and rebuilt only when the action in second changes
                // or the slot is unset.
                val navigateChanged = composer.g(onNavigate)
                var navigateClick = composer.P()
                if (navigateChanged || navigateClick === empty) {
                    navigateClick = A0.v_2(onNavigate as NavigateAction, 25)
                    composer.l0(navigateClick)
                }
                val navigateAction = navigateClick as () -> Unit
                composer.t(false)
                // The whole header, including its icon and label, is clickable through
                // headerClickable, not just the text.
                val headerClickable = D2.c(headerBackground, null, false, navigateAction, 15)
                val smallGap = 8f
                val headerModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.n(headerClickable,
                    cornerRadius, smallGap, cornerRadius, 10f), 1.0f)
                val verticalCenter = s0.m_2.e
                val horizontalCenter = X0.a_2.n
                composer.a0(-483455358)
                val headerPolicy = s0.w_2.a(verticalCenter, horizontalCenter, composer)
                composer.a0(-1323940314)
                val headerKeyHash = composer.P
                val headerLocals = composer.p()
                val nodeFactory = s1.i_2.b
                val headerContent = W_2.i(headerModifier)
                val hasValidApplier = composer.a is L0.d_2
                if (!hasValidApplier) {
                    L0.r_2.M()
                }
                composer.d0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.o0()
                }
                L0.r_2.b0(composer, s1.i_2.e, headerPolicy)
                L0.r_2.b0(composer, s1.i_2.d, headerLocals)
                val setHeaderKeyHash = s1.i_2.f
                if (composer.O || composer.P() != headerKeyHash) {
                    ComposeGroups.updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setHeaderKeyHash)
                }
                ComposeGroups.materializeContent(0, headerContent, x0_2(composer), composer, 2058660585)
                val navigateTint = Palette.textSecondary
                B1_2.a(i4_2.a(composer, 2131231213), null, null, navigateTint, composer, 56, 4)
                // The label is translated from the key "station.info.navigate" on each pass
                // through the composer-aware helper.
                val navigateText = LocalizedStrings.translated(this.translations, "station.info.navigate", composer)
                val navigateWeight = z_2.f
                s4_2.a(navigateText, null, navigateTint, S2_2.e(13), null, navigateWeight, null, 0L, null, null, S2_2.e(17), 0, false, 1, null, null,
                    composer, 199680, 3078, 56274)
                ComposeGroups.endGroups(composer, false, true, false, false)
                composer.a0(-1981063461)
                val vehicles = first as List<*>
                // The gap between the header and the rows is emitted only when there are vehicles;
                // the final spacer below handles the empty case.
                if (!vehicles.isEmpty()) {
                    s0.g_2.b(composer,
                        androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.g(baseModifier,
                            verticalPadding), 1.0f))
                }
                composer.t(false)
                composer.a0(-1981063235)
                // One row is drawn per entry, in list order. Each entry is cast to Vehicle, so any
                // other element type throws.
                for (item in vehicles) {
                    val vehicle = item as Vehicle
                    // Each row's click action carries the callback, this vehicle, and the dismiss
                    // function from extra. It is created anew for every row on each pass rather
                    // than cached.
                    val rowClickable = D2.c(n4_2.a(androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.i(baseModifier,
                        63f, 0.0f, 2), d1.s_2.f, rectangle), smallGap, 0.0f, smallGap, 0.0f, 10), z0.i_2.b(verticalPadding)), null, false,
                        ClickAction(9, callback, vehicle, extra as () -> Unit, false), 15)
                    val rowVertical = 13f
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.n(rowClickable,
                        verticalPadding, rowVertical, verticalPadding, 12f), 1.0f)
                    val centerVertically = X0.a_2.k
                    composer.a0(693286680)
                    val startArrangement = s0.m_2.a
                    val rowPolicy = g0_2.a(startArrangement, centerVertically, composer)
                    composer.a0(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.p()
                    val rowFactory = s1.i_2.b
                    val rowContent = W_2.i(rowModifier)
                    if (!hasValidApplier) {
                        L0.r_2.M()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.o(rowFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = s1.i_2.e
                    L0.r_2.b0(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = s1.i_2.d
                    L0.r_2.b0(composer, setLocals, rowLocals)
                    val setKeyHash = s1.i_2.f
                    if (composer.O || composer.P() != rowKeyHash) {
                        ComposeGroups.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeGroups.materializeContent(0, rowContent, x0_2(composer), composer, 2058660585)
                    // Falls back to a bundled image when the vehicle has no image URL.
                    val imageUrl = vehicle.imageUrl
                    // A null URL and an empty URL both select the bundled drawable.
                    K4.p_2.c(if (imageUrl != null && imageUrl.length != 0) vehicle.imageUrl else 2131231544,
                        androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.t(androidx.compose.foundation.layout.a_2.o(baseModifier,
                            0.0f, 0.0f, 25f, 0.0f, 11), 40f), 43f), null, null, null, composer, 440, 4088)
                    composer.a0(-1252980633)
                    // The details flag is cached per vehicle and is true for every energy type
                    // except NONE. With NONE, only the name is drawn.
                    val vehicleChanged = composer.g(vehicle)
                    var hasEnergy = composer.P()
                    val energyType = vehicle.energyType
                    if (vehicleChanged || hasEnergy === empty) {
                        hasEnergy = energyType != EnergyType.NONE
                        composer.l0(hasEnergy)
                    }
                    val showDetails = hasEnergy as Boolean
                    composer.t(false)
                    val name = vehicle.name
                    if (showDetails) {
                        composer.a0(-1252980469)
                        composer.a0(-483455358)
                        val detailsPolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composer)
                        composer.a0(-1323940314)
                        val detailsKeyHash = composer.P
                        val detailsLocals = composer.p()
                        val detailsContent = W_2.i(baseModifier)
                        if (!hasValidApplier) {
                            L0.r_2.M()
                        }
                        composer.d0()
                        if (composer.O) {
                            composer.o(rowFactory)
                        } else {
                            composer.o0()
                        }
                        L0.r_2.b0(composer, setMeasurePolicy, detailsPolicy)
                        L0.r_2.b0(composer, setLocals, detailsLocals)
                        if (composer.O || composer.P() != detailsKeyHash) {
                            ComposeGroups.updateCompositeKeyHash(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                        }
                        ComposeGroups.materializeContent(0, detailsContent, x0_2(composer), composer, 2058660585)
                        // A null name is shown as an empty title rather than skipping the text.
                        val title = name ?: ""
                        val titleWeight = z_2.h
                        val titleSize = S2_2.e(12)
                        s4_2.a(title, null, Palette.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, S2_2.e(16), 0, false, 1,
                            null, null, composer, 199680, 3078, 56274)
                        val infoModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 3f, 0.0f, 0.0f, 13)
                        composer.a0(693286680)
                        val infoPolicy = g0_2.a(startArrangement, centerVertically, composer)
                        composer.a0(-1323940314)
                        val infoKeyHash = composer.P
                        val infoLocals = composer.p()
                        val infoContent = W_2.i(infoModifier)
                        if (!hasValidApplier) {
                            L0.r_2.M()
                        }
                        composer.d0()
                        if (composer.O) {
                            composer.o(rowFactory)
                        } else {
                            composer.o0()
                        }
                        L0.r_2.b0(composer, setMeasurePolicy, infoPolicy)
                        L0.r_2.b0(composer, setLocals, infoLocals)
                        if (composer.O || composer.P() != infoKeyHash) {
                            ComposeGroups.updateCompositeKeyHash(infoKeyHash, composer, infoKeyHash, setKeyHash)
                        }
                        ComposeGroups.materializeContent(0, infoContent, x0_2(composer), composer, 2058660585)
                        val infoColor = Palette.textSecondary
                        val electric = EnergyType.ELECTRIC
                        // Electric vehicles show a battery icon by charge level, others a generic icon.
                        val energyIcon: Int
                        if (energyType == electric) {
                            val batteryLevel = vehicle.batteryLevel
                            // batteryLevel is compared as a string. "FULL" and "LOW" each get
                            // their own icon; any other value, null included, gets the third.
                            energyIcon = if (batteryLevel == "FULL") 2131231144
                            else if (batteryLevel == "LOW") 2131231145 else 2131231146
                        } else {
                            energyIcon = 2131231235
                        }
                        // Electric icons are sized 14, and other icons reuse rowVertical (13).
                        // Changing the row's padding therefore also changes the non-electric icon
                        // size.
                        B1_2.a(i4_2.a(composer, energyIcon), null,
                            androidx.compose.foundation.layout.d_2.t(androidx.compose.foundation.layout.a_2.o(baseModifier,
                                0.0f, 0.0f, 4f, 0.0f, 11), if (energyType == electric) 14f else rowVertical), infoColor, composer, 56, 0)
                        composer.a0(794300227)
                        val infoChanged = composer.g(vehicle)
                        var info = composer.P()
                        // The info line is cached per vehicle. In EXTENDED mode it joins the
                        // description and the range with a bullet, treating null parts as empty.
                        // For example, "Compact" with no range gives "Compact • ". In other modes
                        // it is the description alone, or empty when null.
                        if (infoChanged || info === empty) {
                            val extended = InfoMode.EXTENDED
                            val infoMode = vehicle.infoMode
                            var description = vehicle.description
                            if (infoMode == extended) {
                                if (description == null) {
                                    description = ""
                                }
                                var rangeText = vehicle.rangeText
                                if (rangeText == null) {
                                    rangeText = ""
                                }
                                description = String.format("%s \u2022 %s", description, rangeText)
                            } else if (description == null) {
                                description = ""
                            }
                            composer.l0(description)
                            info = description
                        }
                        val infoText = info as String
                        composer.t(false)
                        // The info line uses the title's weight with the secondary color, so only
                        // its size and color set it apart from the name.
                        s4_2.a(infoText, null, infoColor, S2_2.e(12), null, titleWeight, null, 0L, null, null, S2_2.e(16), 0, false, 1,
                            null, null, composer, 199680, 3078, 56274)
                        // These close the info row and the details column, in that order.
                        ComposeGroups.endGroups(composer, false, true, false, false)
                        ComposeGroups.endGroups(composer, false, true, false, false)
                        composer.t(false)
                    } else {
                        // Without energy details, only the name is drawn, with the same style as
                        // in the detailed case.
                        composer.a0(-1252977198)
                        val title = name ?: ""
                        val titleWeight = z_2.h
                        val titleSize = S2_2.e(12)
                        s4_2.a(title, null, Palette.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, S2_2.e(16), 0, false, 1,
                            null, null, composer, 199680, 3078, 56274)
                        composer.t(false)
                    }
                    // This closes the vehicle row before its divider, so the divider sits below
                    // the row rather than inside it.
                    ComposeGroups.endGroups(composer, false, true, false, false)
                    val dividerColor = Palette.surface
                    f4_2.a(androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(baseModifier,
                        1.0f), 89f, 0.0f, horizontalPadding, 0.0f, 10), dividerColor, 0.0f, 0.0f, composer, 6, 12)
                }
                composer.t(false)
                // The bottom gap is 24 after a non-empty list and Dimensions.bottomSpacing when
                // there are no vehicles.
                s0.g_2.b(composer,
                    androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.g(baseModifier,
                        if (!vehicles.isEmpty()) horizontalPadding else Dimensions.bottomSpacing), 1.0f))
                return
            }
        }
    }
}
