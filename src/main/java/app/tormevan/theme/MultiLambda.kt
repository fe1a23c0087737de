/*
 * Packs many unrelated two-argument bodies into one class; caseIndex picks the body, and each body
 * casts its three captured values to the types it needs. Most bodies are composable. In those, p1
 * is the composer and p2 holds change flags. They open groups, emit column or box layout nodes,
 * call child composables, and then close the groups in reverse order. Case 10 merges address field
 * values and updates a match checkbox. Case 12 handles a day click in a date range picker. Case 14
 * splits the width into three staggered-grid columns. A capture of the wrong type for its index
 * throws ClassCastException.
 */
package app.tormevan.theme

import addresselement.AddressElementNavigator
import addresselement.AddressScreenContent
import addresselement.DismissReference
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.layout.LayoutIdKt
import appui.FieldState
import appui.Localizer
import calendar.YearMonth
import cards.CardDetails
import cards.FieldMode
import cardui.LabelContent
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import components.AddressSheet
import components.Dividers
import components.SubscriptionFaq
import daterange.DateRangeState
import daterange.DateRangeViewModel
import daterange.DayClickEffect
import daterange.SelectionUpdate
import app.ui.routes.JoinFleetViewModel
import fleet.PlaceholderText
import flow.WrappedStateFlow
import font.FontWeights
import formfields.FieldEntry
import foundation.Indications
import foundation.ScrollPosition
import geometry.SizeValue
import graphics.ColorValue
import graphics.SelectionReducer
import i18n.Translations
import inputs.InputFields
import inputs.Shadows
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnScopeInstance
import layout.HorizontalArrangement
import layout.InsetsPadding
import layout.Paddings
import material.ContentColors
import material.MenuSpacing
import material.OutlineCutout
import material.OutlinedFields
import material.PaddedContent
import material.SlotLayouts
import material.TextFields
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import app.tormevan.theme.ContentLambda
import measure.Materializers
import navigation.NavController
import node.NodeOps
import outline.ComposerOutlines
import platform.CompositionLocals
import platform.Owner
import platform.UriHandler
import tormevan.rider.data.taxi.InfoItem
import ripple.RippleLocals
import ripple.Ripples
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.MutableState
import runtime.ProvidedValue
import runtime.RuntimeFunctions
import runtime.SkippableUpdater
import runtime.State
import selection.SelectionLocals
import selection.TextSelectionColors
import sheet.SheetState
import stripeforms.AddressFieldsState
import stripeforms.CheckboxElement
import stripeforms.FieldColorsFactory
import stripeforms.FieldKey
import style.TextAlignment
import textinput.ImeActionLambda
import textinput.KeyboardActionSet
import textinput.KeyboardSettings
import textinput.MethodReference
import textutil.StringOutlines
import tooling.ComposableInvoker
import topbar.TopBars
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import widgets.BodyText
import widgets.Labels
import widgets.Loading
import widgets.Scrolling
import widgets.TextUnits

/** Shared two-argument lambda; [caseIndex] selects the body that runs on the three captured values. */
class MultiLambda(val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?, val caseIndex: Int) : (Any?, Any?) -> Any? {

    /**
     * Secondary constructor for the header-slot body. It stores trailing as firstCapture, content
     * as secondCapture and leading as thirdCapture, and fixes caseIndex to 2, so case 2 must read
     * the captures in this reordered layout.
     */
    constructor(leading: Function2<*, *, *>, trailing: Function2<*, *, *>, content: ComposableLambda) : this(trailing, content, leading, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Dispatches on caseIndex. Any index not matched below, including negatives and values
        // above 14, runs the masked card-number field in the else branch.
        when (caseIndex) {
            // Theme provider: keeps one AppColors instance, refreshes its colors, and provides it
            // to the captured content together with ripple, selection colors and layout direction.
            0 -> {
                val composer = p1 as Composer
                // Skip check repeated at the top of each composable body. When the change flags
                // masked with 0xb equal 2 and the composer reports it is skipping, the whole group
                // is skipped and the earlier output is kept, so nothing below runs.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                // The AppColors instance is created only on the first composition, while the slot
                // still holds the Empty sentinel. Later compositions reuse the same instance, so
                // readers of LocalAppColors keep one stable object.
                impl.startReplaceableGroup(-1864483530)
                var remembered = impl.rememberedValue()
                // Empty is the value a remember slot holds before its first write; the identity
                // checks below compare against it.
                val empty = Composers.Empty
                val colors = firstCapture as AppColors
                if (remembered === empty) {
                    val background = colors.background()
                    val surface = colors.surface()
                    val onSurface = (colors.onSurfaceState.value as ColorValue).value
                    val textPrimary = colors.textPrimary()
                    val accent = colors.accent()
                    val textSecondary = colors.textSecondary()
                    val divider = (colors.dividerState.value as ColorValue).value
                    val error = (colors.errorState.value as ColorValue).value
                    val success = (colors.successState.value as ColorValue).value
                    // Builds the stored copy from the incoming colors. The onSurface, divider,
                    // error and success values are read straight from their state holders; the
                    // others come through accessor calls.
                    remembered = AppColors(background, surface, onSurface, textPrimary, accent, textSecondary, divider, error, success)
                    impl.updateRememberedValue(remembered)
                }
                val themeColors = remembered as AppColors
                // Closes the group opened above before any other group starts. Start and end calls
                // must stay balanced, or the composer's slot table falls out of step.
                impl.end(false)
                // Each composition copies every incoming color into the stored instance's state
                // holders. A theme change therefore updates the values in place while the instance
                // keeps its identity, and readers recompose through these state writes.
                themeColors.backgroundState.value = ColorValue(colors.background())
                themeColors.surfaceState.value = ColorValue(colors.surface())
                themeColors.onSurfaceState.value = ColorValue((colors.onSurfaceState.value as ColorValue).value)
                themeColors.textPrimaryState.value = ColorValue(colors.textPrimary())
                themeColors.accentState.value = ColorValue(colors.accent())
                themeColors.textSecondaryState.value = ColorValue(colors.textSecondary())
                themeColors.dividerState.value = ColorValue((colors.dividerState.value as ColorValue).value)
                themeColors.errorState.value = ColorValue((colors.errorState.value as ColorValue).value)
                themeColors.successState.value = ColorValue((colors.successState.value as ColorValue).value)
                // Builds the ripple indication that is provided below as LocalIndication.
                val ripple = Ripples.rememberRipple(false, 0.0f, 0L, impl, 0, 7)
                val accent = colors.accent()
                impl.startReplaceableGroup(-1864483141)
                // Selection colors are rebuilt only when the accent differs from the last
                // composition or nothing is stored yet. For example, a new accent gives a handle
                // color equal to the accent and a background of that accent at 0.4 alpha.
                val accentChanged = impl.changed(accent)
                var selectionColors = impl.rememberedValue()
                if (accentChanged || selectionColors === empty) {
                    val selectionBackground = ColorValue.withAlpha(0.4f, accent)
                    selectionColors = TextSelectionColors(accent, selectionBackground)
                    impl.updateRememberedValue(selectionColors)
                }
                impl.end(false)
                // These five values reach all content inside the theme. The layout direction is
                // always Ltr here, overriding any direction set by an enclosing scope.
                val providedValues = arrayOf<ProvidedValue>(
                    Indications.LocalIndication.provides(ripple),
                    RippleLocals.LocalRippleTheme.provides(AppRippleTheme),
                    SelectionLocals.LocalTextSelectionColors.provides(selectionColors as TextSelectionColors),
                    LocalAppColors.provides(themeColors),
                    CompositionLocals.LocalLayoutDirection.provides(LayoutDirection.Ltr)
                )
                val content = thirdCapture as ComposableLambda
                val typography = secondCapture as TypeScale
                // Runs the captured content through ThemedContent with the captured typography,
                // inside the scope of the locals provided above.
                RuntimeFunctions.provideLocals(providedValues, ComposableLambdas.composableLambda(impl, 1145661320, ThemedContent(typography, content, 0)), impl, 56)
                return Unit
            }
            // FAQ screen. An outer column holds the top bar and a box. Inside the box, a
            // scrollable padded column shows either a loading indicator or the FAQ list, and a
            // bottom shadow follows it.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val arrangement = Arrangements.Top
                val alignment = Alignments.Start
                val columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, impl)
                impl.startReplaceableGroup(-1323940314)
                // The key hash and current local map are captured before the node starts, so they
                // can be written onto the new or reused node below.
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(BaseModifier.INSTANCE)
                // The applier check is computed once and reused for the nested box and column.
                val validApplier = impl.applier is Applier<*>
                if (!validApplier) {
                    RuntimeFunctions.invalidApplier()
                }
                // Node emission step. While inserting, a fresh layout node is created; otherwise
                // the node already at this position is reused. The measure policy and local map
                // are then set on it.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.SetMeasurePolicy
                RuntimeFunctions.setNodeProperty(impl, setPolicy, columnPolicy)
                val setLocals = NodeOps.SetCompositionLocalMap
                RuntimeFunctions.setNodeProperty(impl, setLocals, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                // The composite key hash is written only on insertion or when the stored value
                // differs, which avoids a redundant write on recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // Applies the modifier to the node and opens the content group that the column's
                // children are composed into.
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // The title is looked up in the captured Translations under the subscription.faq
                // key; secondCapture is the click callback passed to the top bar.
                TopBars.topBar(null, Localizer.text(firstCapture as Translations, "subscription.faq", impl), null, secondCapture as Function0<Unit>, false, null, impl,
                    24576, 37)
                // Box inside the outer column; it repeats the same node emission steps with a
                // top-start box policy.
                impl.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberBoxMeasurePolicy(Alignments.TopStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocalMap = impl.currentCompositionLocalScope()
                val boxMaterializer = Materializers.materializerOf(BaseModifier.INSTANCE)
                if (!validApplier) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, setPolicy, boxPolicy)
                RuntimeFunctions.setNodeProperty(impl, setLocals, boxLocalMap)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    ComposerOutlines.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, boxMaterializer, SkippableUpdater(impl), impl, 2058660585)
                // The scroll state is remembered here so that the scrolling column and the bottom
                // shadow below read the same position.
                val scrollState = Scrolling.rememberScrollState(0, impl, 1)
                // The inner column fills the box and scrolls vertically. Insets padding is applied
                // to it, and then 24 horizontal padding on each side.
                val scrolled = InsetsPadding.insetsPadding(Scrolling.verticalScroll(SizeKt.FillWholeMaxSize, scrollState, false, 14))
                val horizontalPadding = 24f
                val padded = PaddingKt.padding(scrolled, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                impl.startReplaceableGroup(-483455358)
                val innerPolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val innerKeyHash = impl.compoundKeyHash
                val innerLocalMap = impl.currentCompositionLocalScope()
                val innerMaterializer = Materializers.materializerOf(padded)
                if (!validApplier) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, setPolicy, innerPolicy)
                RuntimeFunctions.setNodeProperty(impl, setLocals, innerLocalMap)
                if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                    ComposerOutlines.updateKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, innerMaterializer, SkippableUpdater(impl), impl, 2058660585)
                // A null list means the FAQ content is not available yet. An empty list still goes
                // to faqList. Each branch opens a group with its own key, so switching from
                // loading to loaded replaces the slot contents instead of reconciling them.
                val items = thirdCapture as List<*>?
                if (items == null) {
                    impl.startReplaceableGroup(-1424705440)
                    Loading.indicator(impl, 6)
                    impl.end(false)
                } else {
                    impl.startReplaceableGroup(-1424705370)
                    SubscriptionFaq.faqList(items, impl, 8)
                    impl.end(false)
                }
                // Closes the inner scrolling column's groups and node.
                ComposerOutlines.endGroups(impl, false, true, false, false)
                // The shadow is emitted after the column inside the box and takes the current
                // scroll value.
                Shadows.bottomShadow(scrollState.current(), impl, 0)
                // These ends close the box and then the outer column, mirroring the starts above
                // in reverse order.
                impl.end(false)
                impl.end(true)
                ComposerOutlines.endGroups(impl, false, false, false, true)
                impl.end(false)
                impl.end(false)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                // A column holding the header slots, followed by the captured body content.
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(BaseModifier.INSTANCE)
                // An unexpected applier is reported before any node is created or reused.
                if (impl.applier !is Applier<*>) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetMeasurePolicy, columnPolicy)
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetCompositionLocalMap, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // Each slot is wrapped as a composable lambda only when its function was supplied.
                // A missing leading or trailing function is passed on as null.
                val leading = thirdCapture as Function2<Any?, Any?, Any?>?
                val leadingSlot = if (leading != null) ComposableLambdas.composableLambda(impl, 620104160, SlotContent(leading, 2)) else null
                val trailing = firstCapture as Function2<Any?, Any?, Any?>?
                SlotLayouts.headerSlots(leadingSlot, if (trailing != null) ComposableLambdas.composableLambda(impl, 1965858367, SlotContent(trailing, 4)) else null, impl, 6)
                (secondCapture as Function2<Any?, Any?, Any?>).invoke(impl, 0)
                // Closes the column's groups and node in reverse order of opening.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Reads the color state during composition, so a change to that state recomposes
                // this body. The color is provided as the content color for the padded content.
                val contentColor = ContentColors.LocalContentColor.provides(ColorValue.box(((firstCapture as MutableState<*>).value as ColorValue).value))
                val padding = secondCapture as Paddings
                val content = thirdCapture as Function3<Any?, Any?, Any?, Any?>
                // The captured padding and three-argument content are run through PaddedContent
                // inside the provided content color.
                RuntimeFunctions.provideLocal(contentColor, ComposableLambdas.composableLambda(composer, -1699085201, PaddedContent(padding, content, 1)), composer, 48)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Menu body. The captured modifier gets vertical padding, a width limit, and
                // vertical scrolling driven by the captured scroll position, and the result
                // becomes the column's modifier.
                val verticalPadding = MenuSpacing.verticalPadding
                val menuModifier = Scrolling.verticalScroll(PaddingKt.widthMax(PaddingKt.padding(firstCapture as Modifier,
                    0.0f, verticalPadding, 1)), secondCapture as ScrollPosition, false, 14)
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(menuModifier)
                if (impl.applier !is Applier<*>) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetMeasurePolicy, columnPolicy)
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetCompositionLocalMap, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                (thirdCapture as Function3<Any?, Any?, Any?, Any?>).invoke(ColumnScopeInstance.INSTANCE, impl, 6)
                // Closes the column after the captured content has run with ColumnScopeInstance as
                // its receiver.
                ComposerOutlines.endGroups(impl, false, true, false, false)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The box is tagged with the layout id border. Its draw modifier uses
                // OutlineCutout with the label size from state and the captured padding.
                val withId = LayoutIdKt.layoutId(BaseModifier.INSTANCE, "border")
                // Reading the state here ties this body to changes in the label size.
                val labelSize = ((firstCapture as MutableState<*>).value as SizeValue).packed
                @Suppress("UNUSED_VARIABLE")
                val innerPadding = OutlinedFields.innerPadding
                val padding = secondCapture as Paddings
                val bordered = DrawModifierKt.drawWithContent(withId, OutlineCutout(labelSize, padding))
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberBoxMeasurePolicy(Alignments.TopStart, true, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(bordered)
                if (impl.applier !is Applier<*>) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetMeasurePolicy, boxPolicy)
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetCompositionLocalMap, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // The optional border content runs inside its own group; when thirdCapture is
                // null, the group stays empty.
                impl.startReplaceableGroup(1661575907)
                val border = thirdCapture as Function2<Any?, Any?, Any?>?
                border?.invoke(impl, 0)
                // Closes the border group, the box node and its groups in reverse order.
                ComposerOutlines.endGroups(impl, false, false, true, false)
                impl.end(false)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Access-code form: a padded column holding an outlined text field and, below it,
                // an error line shown only while the field state has an error.
                val baseModifier = BaseModifier.INSTANCE
                val sidePadding = 12f
                // 12 on the sides and 22 on top, with no bottom padding.
                val padded = PaddingKt.padding(baseModifier, sidePadding, 22f, sidePadding, 0.0f, 8)
                val alignment = Alignments.Start
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, alignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(padded)
                if (impl.applier !is Applier<*>) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetMeasurePolicy, columnPolicy)
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetCompositionLocalMap, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // The placeholder is looked up in the current translations state, so a change of
                // translations recomposes it.
                val placeholder = Localizer.text((secondCapture as State<*>).value as Translations, "fleet.join.code.placeholder", impl)
                val fieldState = thirdCapture as State<*>
                val code = (fieldState.value as FieldState).value
                val viewModel = firstCapture as JoinFleetViewModel
                // Each text change goes straight to the view model's onAccessCodeChange through a
                // bound method reference.
                val onCodeChange = MethodReference(1, viewModel, JoinFleetViewModel::class.java, "onAccessCodeChange",
                    "onAccessCodeChange(Ljava/lang/String;)V", 0, 11)
                val fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0f)
                val keyboardSettings = KeyboardSettings(1, 1, 7, 18)
                // The keyboard action is routed to the same view model through ImeActionLambda.
                val keyboardActions = KeyboardActionSet(ImeActionLambda(11, viewModel), null, null, 62)
                // The error flag for the field outline reads the same field state as the error
                // line below, so the two stay in step.
                val isError = (fieldState.value as FieldState).hasError()
                InputFields.outlinedInput(code, onCodeChange, fullWidth, false, false, null, null, ComposableLambdas.composableLambda(impl, -795595688, PlaceholderText(placeholder, 0)), null,
                    null, isError, null, keyboardSettings, keyboardActions, false, 0, null, null, null, impl, 12583296, 0, 510840)
                // This group is opened on every composition and stays empty without an error,
                // which keeps the slot layout the same in both cases.
                impl.startReplaceableGroup(866378754)
                if ((fieldState.value as FieldState).hasError()) {
                    val error = (fieldState.value as FieldState).error
                    // The error line takes the supporting style from LocalTypeScale, with 12 sp
                    // text, 16 sp line height, the palette's error color and 4 top padding.
                    val errorStyle = (impl.consume(TypeScaleLocals.LocalTypeScale) as TypeScale).supportingStyle
                    val errorWeight = FontWeights.errorTextWeight
                    val fontSize = TextUnits.sp(12)
                    val lineHeight = TextUnits.sp(16)
                    Texts.text(error, PaddingKt.padding(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13), Palette.error, fontSize,
                        null, errorWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, errorStyle, impl, 199728, 6, 64464)
                }
                // Closes the error group and the column.
                ComposerOutlines.endGroups(impl, false, false, true, false)
                impl.end(false)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Calls the composable named by the two captured strings, passing the captured
                // array spread as its remaining arguments.
                val args = thirdCapture as Array<Any?>
                ComposableInvoker.invokeComposable(firstCapture as String, secondCapture as String, composer, *args)
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Info screen: a column with a top bar, then a loading indicator while the list is
                // null, or else a scrollable column of label and value rows.
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val arrangement = Arrangements.Top
                val alignment = Alignments.Start
                val columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(BaseModifier.INSTANCE)
                val validApplier = impl.applier is Applier<*>
                if (!validApplier) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.SetMeasurePolicy
                RuntimeFunctions.setNodeProperty(impl, setPolicy, columnPolicy)
                val setLocals = NodeOps.SetCompositionLocalMap
                RuntimeFunctions.setNodeProperty(impl, setLocals, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // The title and click callback come straight from the captures here, with no
                // translation lookup.
                TopBars.topBar(null, firstCapture as String, null, secondCapture as Function0<Unit>, false, null, impl, 0, 53)
                val items = thirdCapture as List<*>?
                if (items == null) {
                    impl.startReplaceableGroup(-1185792734)
                    Loading.indicator(impl, 6)
                    impl.end(false)
                } else {
                    impl.startReplaceableGroup(-1185792680)
                    // The scroll state is remembered only inside the loaded branch. When that
                    // group is removed, its stored state goes with it, so the position starts at 0
                    // again if the list returns after being null.
                    val scrolled = Scrolling.verticalScroll(SizeKt.FillWholeMaxSize, Scrolling.rememberScrollState(0, impl, 1), false, 14)
                    val contentPadding = 24f
                    // 24 padding on every side is applied to the scrolled modifier, and then
                    // insets padding.
                    val padded = InsetsPadding.insetsPadding(PaddingKt.padding(scrolled, contentPadding, contentPadding, contentPadding, contentPadding))
                    impl.startReplaceableGroup(-483455358)
                    val innerPolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val innerKeyHash = impl.compoundKeyHash
                    val innerLocalMap = impl.currentCompositionLocalScope()
                    val innerMaterializer = Materializers.materializerOf(padded)
                    if (!validApplier) {
                        RuntimeFunctions.invalidApplier()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeFunctions.setNodeProperty(impl, setPolicy, innerPolicy)
                    RuntimeFunctions.setNodeProperty(impl, setLocals, innerLocalMap)
                    if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                        ComposerOutlines.updateKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    ComposerOutlines.materialize(0, innerMaterializer, SkippableUpdater(impl), impl, 2058660585)
                    impl.startReplaceableGroup(-1185792340)
                    // Each element is cast to InfoItem; a list holding any other type throws
                    // ClassCastException.
                    items.forEachIndexed { index, element ->
                        val item = element as InfoItem
                        // This group is opened for every item but holds a divider only from the
                        // second item on. Three items therefore get two dividers, each with 8
                        // above and below.
                        impl.startReplaceableGroup(-790784375)
                        // Divider between consecutive items
                        if (index > 0) {
                            val fullWidth = SizeKt.fillMaxWidth(BaseModifier.INSTANCE, 1.0f)
                            val gap = 8f
                            Dividers.divider(PaddingKt.padding(fullWidth, 0.0f, gap, 0.0f, gap, 5), Palette.divider,
                                0.0f, 0.0f, impl, 6, 12)
                        }
                        impl.end(false)
                        // Label and value share one font weight and alignment. The label is 12 sp
                        // on a 16 sp line in the secondary color; the value is 15 sp on a 20 sp
                        // line in the primary color.
                        val label = item.label
                        val weight = FontWeights.infoTextWeight
                        val labelSize = TextUnits.sp(12)
                        val labelColor = Palette.secondaryText
                        val labelLineHeight = TextUnits.sp(16)
                        Labels.label(label, null, labelColor, labelSize, null, weight, null, 0L, null, TextAlignment(3), labelLineHeight, 0, false, 1, null,
                            null, impl, 199680, 3078, 55762)
                        val valueSize = TextUnits.sp(15)
                        val valueColor = Palette.primaryText
                        val valueLineHeight = TextUnits.sp(20)
                        val valueAlignment = TextAlignment(3)
                        Labels.label(item.value, null, valueColor, valueSize, null, weight, null, 0L, null, valueAlignment, valueLineHeight, 0, false, 1, null, null, impl,
                            199680, 3078, 55762)
                    }
                    // Closes the inner column, then the list branch's groups.
                    ComposerOutlines.endGroups(impl, false, false, true, false)
                    impl.end(false)
                    impl.end(false)
                }
                // Closes the outer column; both branches reach this point.
                ComposerOutlines.endGroups(impl, false, true, false, false)
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Simple page: a column with a title bar, built from the first capture and the
                // callback in the second, and then body text from the third.
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val factory = NodeOps.Constructor
                val materializer = Materializers.materializerOf(BaseModifier.INSTANCE)
                if (impl.applier !is Applier<*>) {
                    RuntimeFunctions.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetMeasurePolicy, columnPolicy)
                RuntimeFunctions.setNodeProperty(impl, NodeOps.SetCompositionLocalMap, localMap)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOutlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerOutlines.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                TopBars.titleBar(firstCapture as String, secondCapture as Function0<Unit>, impl, 0)
                BodyText.body(thirdCapture as String, null, impl, 0, 2)
                ComposerOutlines.endGroups(impl, false, true, false, false)
                return Unit
            }
            10 -> {
                // Not composable. p1 is an optional selected value and p2 a list of key and entry
                // pairs to merge into the captured address state.
                val selected = p1 as String?
                val entries = p2 as List<Pair<FieldKey, FieldEntry>>
                val state = firstCapture as AddressFieldsState
                // A non-null selection is stored under FieldKey.primary before the entries are
                // merged, so an entry with the same key overwrites it.
                if (selected != null) {
                    state.rawValues.put(FieldKey.primary, selected)
                }
                // Duplicate keys keep the value of the last pair, since associateBy keeps the last
                // value for each key.
                state.rawValues.putAll(entries.associateBy({ it.first }, { it.second.value }))
                // True when every entered value equals the one in the other address map
                val matches = state.rawValues.all { entry ->
                    val otherValues = thirdCapture as Map<*, *>?
                    val otherValue = otherValues?.get(entry.key) as String? ?: ""
                    // A key missing from the other map, or a null map, compares against an empty
                    // string, so an empty entered value still matches. For example, entered values
                    // primary A and city empty, checked against a map holding only primary A, give
                    // true. No entered values at all also give true.
                    otherValue == entry.value
                }
                state.matchesOther = matches
                val checkbox = secondCapture as CheckboxElement?
                if (checkbox != null) {
                    // The checkbox receives the result as the string true or false under its own
                    // identifier. The body returns Unit here, and null when no checkbox was
                    // captured.
                    checkbox.setRawValue(mapOf(checkbox.identifier to matches.toString()))
                    return Unit
                }
                return null
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Address sheet. The sheet state comes from the first capture, dismissal calls the
                // navigator's dismiss through a method reference, and the screen content is built
                // from the captured NavController and activity.
                val activity = secondCapture as AddressElementActivity
                val navigator = activity.viewModel.navigator
                val dismiss = DismissReference(0, navigator, AddressElementNavigator::class.java, "dismiss",
                    "dismiss(Lcom/stripe/android/paymentsheet/addresselement/AddressLauncherResult;)V", 0, 0)
                val navController = thirdCapture as NavController
                val content = ComposableLambdas.composableLambda(composer, -665209427, AddressScreenContent(navController, activity, 1))
                AddressSheet.sheet(firstCapture as SheetState, null, dismiss, content, composer, 3080)
                return Unit
            }
            12 -> {
                // Day click handler for the date range picker. p1 is the day as a decimal string
                // and p2 its month. Day strings are parsed with toInt, so a non-numeric day throws
                // NumberFormatException.
                val day = p1 as String
                val month = p2 as YearMonth
                val selectionEffect = DayClickEffect(month, day, secondCapture as MutableState<*>, 0)
                // The effect on the third capture runs on every click. The one on the second
                // capture runs only in the branches that call it below.
                val clickEffect = DayClickEffect(month, day, thirdCapture as MutableState<*>, 1)
                val viewModel = firstCapture as DateRangeViewModel
                clickEffect.invoke()
                // In single-date mode, the clicked day replaces the selection at once.
                if (viewModel.arguments.singleDate != null) {
                    val selection = Pair(day, month)
                    selectionEffect.invoke()
                    viewModel.updateState(null, SelectionReducer(10, selection))
                } else {
                    // Reads the current range straight from the source value of the state flow.
                    val current = (viewModel.stateHolder.stateFlow as WrappedStateFlow).source.value as DateRangeState
                    val start = current.start
                    // Only an open range, with a start and no end, compares the click with the
                    // start. Otherwise the click is sent as SelectionUpdate mode 0 after the
                    // selection effect runs.
                    if (start != null && current.end == null) {
                        val startMonth = start.second as YearMonth
                        val startYear = startMonth.year
                        val year = month.year
                        // Compares the year, then the month number, then the day number. For
                        // example, with a start on day 20, a click on day 5 of the same month
                        // gives a positive result, and a click on day 25 a negative one.
                        val comparison: Int
                        if (startYear == year) {
                            val startMonthNumber = startMonth.month
                            val monthNumber = month.month
                            if (startMonthNumber == monthNumber) {
                                comparison = (start.first as String).toInt().compareTo(day.toInt())
                            } else {
                                comparison = startMonthNumber.compareTo(monthNumber)
                            }
                        } else {
                            comparison = startYear.compareTo(year)
                        }
                        // A click before the start runs the selection effect and sends mode 1. A
                        // click after it sends mode 2 without that effect. A click on the start
                        // day itself sends no update.
                        if (comparison > 0) {
                            selectionEffect.invoke()
                            viewModel.updateState(null, SelectionUpdate(day, month, 1))
                        } else if (comparison < 0) {
                            viewModel.updateState(null, SelectionUpdate(day, month, 2))
                        }
                    } else {
                        selectionEffect.invoke()
                        viewModel.updateState(null, SelectionUpdate(day, month, 0))
                    }
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Provides the common locals from the captured owner and URI handler around the
                // captured content.
                CompositionLocals.provideCommonLocals(firstCapture as Owner, secondCapture as UriHandler, thirdCapture as Function2<Any?, Any?, Any?>, composer, 72)
                return Unit
            }
            14 -> {
                // Slot calculation for a vertical staggered grid. p1 is the density and p2 the
                // constraints; the result holds each column's offset and width.
                val density = p1 as Density
                val constraints = (p2 as Constraints).value
                // Columns need a finite width to divide, so an unbounded maximum width throws
                // IllegalArgumentException.
                if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }
                // Padding is resolved for Ltr only, so start and end always map to left and right.
                val direction = LayoutDirection.Ltr
                val contentPadding = firstCapture as Paddings
                val startPadding = PaddingKt.calculateStartPadding(contentPadding, direction)
                val horizontalPadding = PaddingKt.calculateEndPadding(contentPadding, direction) + startPadding
                // The width left after both horizontal paddings, rounded to pixels.
                val availableWidth = Constraints.maxWidth(constraints) - density.roundToPx(horizontalPadding)
                val arrangement = thirdCapture as HorizontalArrangement
                // The arrangement's spacing in pixels. Two gaps lie between the three columns.
                val spacing = density.roundToPx(arrangement.spacing())
                // Three fixed columns; the remainder goes to the leading cells
                val usableWidth = availableWidth - 2 * spacing
                // Example: a maximum width of 1000 px with 16 dp start and end padding at density
                // 2 leaves 936 px. Spacing of 8 dp is 16 px, so the usable width is 904, the cell
                // width 301 with remainder 1, and the sizes become 302, 301 and 301.
                val cellWidth = usableWidth / 3
                val remainder = usableWidth % 3
                val sizes = IntArray(3)
                for (column in 0 until 3) {
                    sizes[column] = (if (column < remainder) 1 else 0) + cellWidth
                }
                val positions = IntArray(3)
                // The arrangement writes each column's offset within the available width into
                // positions, based on the sizes. The result pairs those offsets with the sizes.
                arrangement.arrange(density, availableWidth, sizes, direction, positions)
                return GridSlots(positions, sizes)
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Masked card field: shows bullets followed by the captured card's last four
                // digits, with a label built from the captured modifier and a trailing lambda
                // built from the card and the captured callback.
                val fieldColors = FieldColorsFactory.colors(false, composer)
                val fullWidth = SizeKt.fillMaxWidth(BaseModifier.INSTANCE, 1.0f)
                val card = firstCapture as CardDetails
                // For example, last4 1234 is shown as three groups of four bullets, then 1234.
                val maskedNumber = StringOutlines.concat("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 ",
                    card.last4)
                val mode = FieldMode.masked
                val labelModifier = secondCapture as Modifier
                val label = ComposableLambdas.composableLambda(composer, 1623512054, LabelContent(3, labelModifier))
                val onChange = thirdCapture as Function1<*, *>
                TextFields.textField(maskedNumber, mode, fullWidth, false, false, null, label, null, null,
                    ComposableLambdas.composableLambda(composer, 1857875321, ContentLambda(12, card, onChange)), false, null, null, null, false, 0, 0,
                    null, null, fieldColors, composer, 806882736, 0, 523696)
                return Unit
            }
        }
    }
}
