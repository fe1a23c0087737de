/*
 * Runs one of thirty behaviors behind a single two-argument function, chosen by caseIndex when the
 * object is built, with captured and argument as two untyped slots that each branch casts to the
 * types it needs. Most branches are composable bodies: p1 is the Composer and p2 an Int of change
 * flags, and they skip their work when the composer allows it. The rest are plain two-value
 * callbacks that write float offsets, collect coroutine context elements, route paging hints,
 * notify field listeners or track pointer motion. Several branches remember a callback in the
 * composer's slot table so recompositions reuse one instance. Four branches emit a layout node by
 * hand, where every start call must be matched by its end call in reverse order.
 */
package app.payment.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.unit.dp
import androidx.paging.LoadType
import app.i18n.TranslationText
import app.i18n.Translations
import app.invite.InviteAction
import app.navigation.BackStackEntry
import app.navigation.dialog.DestinationHost
import app.navigation.dialog.DialogDestination
import app.navigation.sheet.SheetDestination
import app.paging.LoadHint
import app.paging.Reference
import app.payment.state.StateSetter
import app.rent.BackReference
import app.rent.CarSelectionModel
import app.rent.ItemClickReference
import app.ui.actions.DismissAction
import app.ui.align.Alignments
import app.ui.animation.VisibilityScope
import app.ui.callbacks.ActionLambda
import app.ui.compose.LabelLambda
import app.ui.compose.ItemScope
import app.tormevan.theme.Palette
import app.ui.compose.Palettes
import app.ui.compose.ScopeHolder
import app.ui.compose.TextStyleOverride
import app.ui.content.PanelLambda
import app.ui.dialog.DialogStyle
import app.ui.dialog.DialogTypography
import app.ui.fields.CountdownConfig
import app.ui.fields.FieldKey
import app.ui.fields.FieldListener
import ui.dropdown.SelectionCallbacks
import app.ui.focus.FocusTarget
import app.ui.font.FontWeights
import app.ui.foundation.Arrangements
import app.ui.foundation.BoxContentScope
import app.ui.foundation.BoxPolicies
import app.ui.foundation.ColumnPolicies
import app.ui.foundation.GestureModifiers
import app.ui.foundation.InsetsHolder
import app.ui.foundation.InsetsLocals
import app.ui.foundation.RowContentScope
import app.ui.foundation.RowContentScopeInstance
import app.ui.geometry.PointOffset
import app.ui.graphics.ColorMath
import app.ui.graphics.Shapes
import app.ui.layout.LayoutCallbackElement
import app.ui.layout.NodeLayouts
import app.lifecycle.ui.Buttons
import app.ui.material.Labels
import app.ui.material.MaterialThemes
import app.ui.modifiers.Clickables
import app.ui.modifiers.Clips
import app.ui.modifiers.ComposeFunctions
import app.ui.modifiers.LayoutModifiers
import app.ui.node.InsetsMeasureBlock
import app.ui.node.NodeContent
import app.ui.nodes.NodeSetters
import app.ui.panel.Panels
import app.ui.platform.TestTags
import app.ui.pointer.PointerChange
import app.ui.popup.PopupContentLambda
import app.ui.popup.PopupMeasurePolicy
import app.ui.popup.PopupSemantics
import app.ui.popup.PopupSizeCallback
import app.ui.popup.PopupWindowLayout
import app.ui.runtime.ComposableLambdas
import app.ui.runtime.ComposeRuntime
import app.ui.semantics.SemanticsModifiers
import app.ui.shape.RoundedShapes
import app.ui.sheet.SemanticsBlocks
import app.ui.sheet.SheetContent
import app.ui.sheet.SheetHost
import app.ui.sheet.SwipeTracker
import app.ui.steps.LayoutSteps
import app.ui.strings.StringLookup
import app.ui.textalign.TextAlignment
import app.ui.theme.AppColorScheme
import app.ui.theme.AppColors
import app.ui.theme.AppThemes
import app.ui.theme.ThemedContentLambda
import app.ui.velocity.MotionTracker
import app.ui.velocity.MotionTracking
import app.ui.widgets.CarListScreens
import app.ui.widgets.SelectionMarks
import app.ui.widgets.TextUnits
import app.ui.widgets.Texts
import app.ui.window.WindowPopupLayout
import app.ui.window.WindowPopupMeasurePolicy
import app.ui.window.WindowPopupSemantics
import app.ui.window.WindowPopupSizeCallback
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.payment.PaymentMethod
import tormevan.rider.data.user.Fleet
import tormevan.rider.data.vehicle.Vehicle

/**
 * A single callable that dispatches on caseIndex. The same object must always be invoked with the
 * argument types its branch expects, because each branch casts p1, p2, captured and argument
 * without checks and a mismatch throws ClassCastException at the cast.
 */
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    val caseIndex: Int,
    val captured: Any?,
    val argument: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Selects branch 2, so invoking the result runs the given content with
     * RowContentScopeInstance.INSTANCE as its receiver-like first argument.
     */
    constructor(content: ComposableLambda) : this(2, content, RowContentScopeInstance.INSTANCE)

    /**
     * Every branch returns Unit except branch 23, which returns null when the drag flag has not
     * changed. A caseIndex that matches no listed value, including negatives and values above 28,
     * falls through to the pointer-tracking branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Skips only when the masked flag bits equal exactly 2 and the composer reports
                // skipping. For example p2 = 2 gives 2 and 11 = 2 and may skip, while p2 = 3 gives
                // 3 and always composes.
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The group brackets the remember step so its slot keeps a stable position. On
                // first composition rememberedValue returns Composer.Empty, a StateCallback bound
                // to the argument state is stored, and later recompositions reuse that stored
                // instance even if argument changes.
                composer.startReplaceableGroup(1005925763)
                var onRemovePayment = composer.rememberedValue()
                if (onRemovePayment == Composer.Empty) {
                    onRemovePayment = StateCallback(argument as MutableState<*>, 0)
                    composer.updateRememberedValue(onRemovePayment)
                }
                composer.endReplaceableGroup()
                // The layout callback modifier wraps the remembered StateCallback, so layout
                // results are passed on to the MutableState that was in argument at first
                // composition.
                val modifier = LayoutCallbackElement(onRemovePayment as (Any?) -> Unit)
                val composablePayment = captured as CorporateAccount
                // The integers at the end of this call are passed through to Texts.text as given.
                // The account name is drawn in primary text color at 16 sp with a 22 sp line
                // height.
                Texts.text(
                    composablePayment.name, modifier, AppColors.textPrimary, TextUnits.sp(16), null,
                    FontWeights.semiBold, null, 0L, null, null, TextUnits.sp(22), 0, false, 1, null, null,
                    composer, 199728, 3078, 56272
                )
                return Unit
            }

            1 -> {
                // Both inputs may be any Number; an Int 120 becomes 120.0f here.
                val currentWidth = (p1 as Number).toFloat()
                val cornerRadius = (p2 as Number).toFloat()
                val measurer = captured as TextStyleOverride
                val state = measurer.state
                // Writes the pair into the measurer state's offsets. For invoke(120, 8) offsetX
                // becomes 120.0, offsetY becomes 8.0, and the FloatRef below holds 120.0 for the
                // caller to read after the call.
                state.offsetX.floatValue = currentWidth
                state.offsetY.floatValue = cornerRadius
                val prevWidth = argument as Ref.FloatRef
                prevWidth.element = currentWidth
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                (captured as (Any?, Composer, Int) -> Unit).invoke(argument as RowContentScope, composer, 0)
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The scope is read from the holder on every call, so a new scope stored in the
                // holder is used by the next composition of this content.
                val scope = (argument as ScopeHolder).scope
                (captured as (Any?, Composer, Int) -> Unit).invoke(scope, composer, 0)
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                (captured as (Any?, Composer, Int) -> Unit).invoke(argument as ItemScope, composer, 0)
                return Unit
            }

            5 -> {
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                (captured as (Any?, Composer, Int) -> Unit).invoke(argument as List<*>, composer2, 8)
                return Unit
            }

            6 -> {
                val opaque = 1.0f
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                // Builds a popup content node whose semantics come from PopupSemantics.block and
                // whose size changes go to a PopupSizeCallback bound to the same popup layout.
                val semantics = AppendedSemanticsElement(PopupSemantics.block, false)
                val popupLayout = captured as PopupWindowLayout
                // Hidden until the popup can be positioned
                val modifier = ComposeFunctions.alpha(
                    NodeLayouts.onSizeChanged(semantics, PopupSizeCallback(popupLayout, 1)),
                    if (!(popupLayout.canCalculatePositionState.value as Boolean)) 0.0f else opaque
                )
                val contentState = argument as State<*>
                // Wraps the content state in a composable lambda keyed for this call site, so the
                // composer can keep the same lambda across recompositions.
                val content = ComposableLambdas.create(composer2, 1347607057, PopupContentLambda(contentState, 0))
                // The two groups opened here are closed by the two endReplaceableGroup calls at
                // the end of the branch, in reverse order.
                composer2.startReplaceableGroup(-1085885553)
                val measurePolicy = PopupMeasurePolicy.INSTANCE
                composer2.startReplaceableGroup(-1323940314)
                val keyHash = composer2.compoundKeyHash
                val locals = composer2.currentCompositionLocalMap
                val factory = NodeSetters.constructor
                val materialized = NodeLayouts.materializerOf(modifier)
                // The node is only valid under an Applier; otherwise ComposeRuntime.invalidApplier
                // is called before any node work.
                if (composer2.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer2.startReusableNode()
                // A new node is created only while the composer is inserting, which is the first
                // composition at this position; later passes reuse the existing node with useNode.
                if (composer2.inserting) {
                    composer2.createNode(factory)
                } else {
                    composer2.useNode()
                }
                // Measure policy and composition locals are set on every pass, and setNodeValue
                // applies them to the created or reused node.
                ComposeRuntime.setNodeValue(composer2, NodeSetters.setMeasurePolicy, measurePolicy)
                ComposeRuntime.setNodeValue(composer2, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only on insertion or when the remembered value differs,
                // so an unchanged node is not updated again.
                if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                    LayoutSteps.updateKeyHash(keyHash, composer2, keyHash, setKeyHash)
                }
                LayoutSteps.materialize(0, materialized, SkippableUpdater<Any>(composer2), composer2, 2058660585)
                // Runs the popup content inside the node and closes the node, after which the two
                // outer groups are ended.
                NodeContent.invokeAndEnd(6, content, composer2, false, true)
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                return Unit
            }

            7 -> {
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                val content = argument as ComposableLambda
                // The caller's content is wrapped in ThemedContentLambda before the theme is
                // applied, so it runs inside the color scheme held in captured.
                val themedContent = ComposableLambdas.create(composer2, 1504239695, ThemedContentLambda(content, 10))
                AppThemes.apply(captured as AppColorScheme, null, themedContent, composer2, 384)
                return Unit
            }

            8 -> {
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                // The palette is read from the composition local at each composition, so the
                // material theme follows whichever palette the surrounding tree provides.
                val styling = (captured as DialogStyle).styling
                val textStyles = DialogTypography.styles
                val paletteLocal = Palettes.LocalPalette
                MaterialThemes.provide(
                    styling, textStyles, composer2.consume(paletteLocal) as Palette,
                    argument as (Composer, Int) -> Unit, composer2, 48, 0
                )
                return Unit
            }

            9 -> {
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                // A selection mark is drawn only when argument is non-null and equals the fleet
                // id; a null selection draws nothing.
                val id = (captured as Fleet).id
                val selectedId = argument as Int?
                if (selectedId != null && id == selectedId) {
                    SelectionMarks.selected(null, composer2, 48)
                }
                return Unit
            }

            10 -> {
                val leftWeight = (p1 as Number).toFloat()
                val rightWeight = (p2 as Number).toFloat()
                // Same float-pair pattern as branch 1 but on a SwipeTracker state; the offsets are
                // cast to MutableFloatState on each call. For invoke(0.3, 0.7) offsetX becomes
                // 0.3, offsetY becomes 0.7 and the FloatRef keeps 0.3.
                val state = (captured as SwipeTracker).state
                (state.offsetX as MutableFloatState).floatValue = leftWeight
                (state.offsetY as MutableFloatState).floatValue = rightWeight
                (argument as Ref.FloatRef).element = leftWeight
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                // This branch masks with 3 instead of 11, so more flag values qualify for
                // skipping: p2 = 10 gives 10 and 3 = 2 and may skip here, while 10 and 11 = 10
                // would compose in the other branches.
                if ((p2 as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Renders the sheet with the host's state and the content lambda from argument.
                SheetContent.render((captured as SheetHost).state, argument as ComposableLambda, composer, 0)
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                // Uses the same mask of 3 as branch 11 for its skip test.
                if ((p2 as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Builds a top-start box whose measure step is supplied by InsetsMeasureBlock
                // bound to the captured insets holder.
                val semantics = SemanticsModifiers.semantics(Modifier, false, SemanticsBlocks.none)
                val consumedInsetsLocal = InsetsLocals.consumed
                val insetsHolder = captured as InsetsHolder
                // On SDK 33 and above a gesture exclusion modifier is added; older versions add an
                // empty Modifier, so the chain keeps the same shape on every version.
                val modifier = LayoutModifiers.withMeasure(semantics, InsetsMeasureBlock(21, insetsHolder))
                    .then(if (Build.VERSION.SDK_INT >= 33) GestureModifiers.exclusion(Modifier) else Modifier)
                // Two groups are opened around the node; the box measure policy is remembered
                // inside the first, so it is kept across recompositions of this box.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.remember(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val factory = NodeSetters.constructor
                val materialized = NodeLayouts.materializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer.startReusableNode()
                // First composition creates the node; later passes reuse the one already at this
                // position.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.setNodeValue(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                // Locals are set each pass so the node sees the current composition locals.
                ComposeRuntime.setNodeValue(composer, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // Writes the key hash only when inserting or when it differs from the remembered
                // value.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutSteps.materialize(0, materialized, SkippableUpdater<Any>(composer), composer, 2058660585)
                ((argument as State<*>).value as (Composer, Int) -> Unit).invoke(composer, 0)
                // Closes the node and groups in reverse order of their opening; the end calls here
                // outnumber the starts written in this branch by one, so dropping or reordering
                // any of them unbalances the composer's groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Same remember pattern as branch 0: the StateCallback for argument is created
                // once and reused, so a later change to argument is not picked up.
                composer.startReplaceableGroup(2052441522)
                var onLayout = composer.rememberedValue()
                if (onLayout == Composer.Empty) {
                    onLayout = StateCallback(argument as MutableState<*>, 6)
                    composer.updateRememberedValue(onLayout)
                }
                composer.endReplaceableGroup()
                val modifier = LayoutCallbackElement(onLayout as (Any?) -> Unit)
                val host = captured as String
                // Draws the host string in secondary text color at 14 sp with a 19 sp line height
                // and the same trailing integers as the other text branches.
                Texts.text(
                    host, modifier, AppColors.textSecondary, TextUnits.sp(14), null, FontWeights.medium,
                    null, 0L, null, null, TextUnits.sp(19), 0, false, 1, null, null, composer,
                    199728, 3078, 56272
                )
                return Unit
            }

            14 -> {
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                StringLookup.get(captured as String, argument as String, composer2, arrayOf<Any>())
                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The vehicle type is read at each call and handed to the captured composable with
                // 0 as its flag value.
                val model = (argument as Vehicle).type
                (captured as (Any?, Composer, Int) -> Unit).invoke(model, composer, 0)
                return Unit
            }

            16 -> {
                val opaque = 1.0f
                val composer2 = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return Unit
                }
                // Mirrors branch 6 for a WindowPopupLayout, using its semantics block and size
                // callback.
                val semantics = AppendedSemanticsElement(WindowPopupSemantics.block, false)
                val popupLayout = captured as WindowPopupLayout
                // Hidden until the popup can be positioned
                val modifier = ComposeFunctions.alpha(
                    NodeLayouts.onSizeChanged(semantics, WindowPopupSizeCallback(popupLayout, 1)),
                    if (!popupLayout.canCalculatePosition) 0.0f else opaque
                )
                val contentState = argument as State<*>
                // The content lambda uses a different key and PopupContentLambda variant than
                // branch 6, so the two popup forms hold separate entries in the composer.
                val content = ComposableLambdas.create(composer2, 606497925, PopupContentLambda(contentState, 3))
                // The two groups opened here are closed by the two ends after invokeAndEnd.
                composer2.startReplaceableGroup(1406149896)
                val measurePolicy = WindowPopupMeasurePolicy.INSTANCE
                composer2.startReplaceableGroup(-1323940314)
                val keyHash = composer2.compoundKeyHash
                val locals = composer2.currentCompositionLocalMap
                val factory = NodeSetters.constructor
                val materialized = NodeLayouts.materializerOf(modifier)
                if (composer2.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer2.startReusableNode()
                // Creates the node on insertion and reuses it otherwise, as in branch 6.
                if (composer2.inserting) {
                    composer2.createNode(factory)
                } else {
                    composer2.useNode()
                }
                ComposeRuntime.setNodeValue(composer2, NodeSetters.setMeasurePolicy, measurePolicy)
                ComposeRuntime.setNodeValue(composer2, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // Skips the key hash write when the node already holds the current value.
                if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                    LayoutSteps.updateKeyHash(keyHash, composer2, keyHash, setKeyHash)
                }
                LayoutSteps.materialize(0, materialized, SkippableUpdater<Any>(composer2), composer2, 2058660585)
                NodeContent.invokeAndEnd(6, content, composer2, false, true)
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                return Unit
            }

            17 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The fixed test tag lets UI tests find this dismiss button.
                val modifier = TestTags.tag(Modifier, "simple_dialog_dismiss_button")
                composer.startReplaceableGroup(-1997853676)
                val onBack = captured as () -> Unit
                // changed compares onBack with the value stored for the last composition, so a new
                // back lambda makes the remembered click handler be rebuilt instead of calling a
                // stale one.
                val changed = composer.changed(onBack)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = ActionLambda(onBack, 17)
                    composer.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.endReplaceableGroup()
                val label = argument as String
                // The button label is composed through LabelLambda from the argument string; the
                // trailing integers are passed through as given.
                Buttons.textButton(
                    onClickAction, modifier, false, null, null, null, null,
                    ComposableLambdas.create(composer, 180812490, LabelLambda(label, 4)), composer,
                    805306416, 508
                )
                return Unit
            }

            18 -> {
                // p1 is not used; each call stores one element.
                val element = p2 as CoroutineContext.Element
                // Post-increment stores at the current index, then advances it. Starting from 0,
                // three calls fill slots 0, 1 and 2 and leave the ref at 3; the array must have at
                // least as many slots as calls, or the store throws
                // ArrayIndexOutOfBoundsException.
                val index = (argument as Ref.IntRef).element++
                (captured as Array<CoroutineContext>)[index] = element
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val entry = captured as BackStackEntry
                // The destination must be a SheetDestination; any other destination type throws at
                // this cast.
                val destination = entry.destination as SheetDestination
                // The sheet content receives the box scope, the entry itself and the flag value
                // 64.
                destination.content.invoke(argument as BoxContentScope, entry, composer, 64)
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                composer.startReplaceableGroup(-31318249)
                var onLayout = composer.rememberedValue()
                if (onLayout == Composer.Empty) {
                    // Remembered once like branch 0, but with a StateSetter, so later layout
                    // results go to the state in argument at first composition.
                    onLayout = StateSetter(argument as MutableState<*>, 1)
                    composer.updateRememberedValue(onLayout)
                }
                composer.endReplaceableGroup()
                val modifier = LayoutCallbackElement(onLayout as (Any?) -> Unit)
                val composablePayment = captured as PaymentMethod
                // Draws the payment method's display name with the same style as the account name
                // in branch 0.
                Texts.text(
                    composablePayment.displayName, modifier, AppColors.textPrimary, TextUnits.sp(16), null,
                    FontWeights.semiBold, null, 0L, null, null, TextUnits.sp(22), 0, false, 1, null, null,
                    composer, 199728, 3078, 56272
                )
                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val content = (captured as DestinationHost).content
                // Passes the back stack entry to the host's content with the flag value 8.
                content.invoke(argument as BackStackEntry, composer, 8)
                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val entry = captured as BackStackEntry
                // The destination must be a DialogDestination or this cast throws; the content
                // gets the visibility scope and the entry.
                val destination = entry.destination as DialogDestination
                destination.content.invoke(argument as VisibilityScope, entry, composer, 72)
                return Unit
            }

            23 -> {
                val list = p1 as List<FieldListener>
                var isDrag = p2 as Boolean?
                val selectionCallbacks = captured as SelectionCallbacks
                // Listeners are only notified when the flag changed
                if (isDrag != selectionCallbacks.lastDragState) {
                    selectionCallbacks.lastDragState = isDrag
                } else {
                    isDrag = null
                }
                // The own listener goes first when the callbacks are not hidden, followed by the
                // passed list; when hidden only the passed list is notified.
                val listeners = listOfNotNull(
                    if (!selectionCallbacks.hidden) selectionCallbacks.ownListener else null
                ) + list
                if (isDrag == null) {
                    return null
                }
                // On true the argument map is sent, or an empty map if it is null.
                val map: Map<*, *> = if (isDrag) {
                    (argument as Map<*, *>?) ?: emptyMap<Any?, Any?>()
                } else {
                    // On false every key keeps its entry but only SELECTED keeps its own value;
                    // other keys take their default or an empty string. For values {SELECTED: "A",
                    // NAME: "x"} and defaults {NAME: "n"} the result is {SELECTED: "A", NAME:
                    // "n"}. A non-String value under SELECTED throws at the cast.
                    selectionCallbacks.values.mapValues { entry ->
                        if (entry.key == FieldKey.SELECTED) {
                            entry.value as String
                        } else {
                            selectionCallbacks.defaults[entry.key] as String? ?: ""
                        }
                    }
                }
                // Every listener gets the same map, in list order.
                for (listener in listeners) {
                    listener.update(map)
                }
                return Unit
            }

            24 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val withPrefix = (captured as CountdownConfig).withPrefix
                val valueState = argument as State<*>
                val message: String
                // Each branch has its own group key so the composer can tell the prefixed and
                // plain forms apart when withPrefix changes between compositions.
                if (withPrefix) {
                    composer.startReplaceableGroup(1528385733)
                    // With the prefix, the formatted count is inserted into a string resource; for
                    // a state value of 5 the formatted 5 is the only format argument.
                    message = ComposeFunctions.stringResource(
                        2132018153,
                        arrayOf<Any>(ComposeFunctions.formatNumber(composer, (valueState.value as Number).toInt())),
                        composer
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1528385923)
                    // Without the prefix, the label is just the formatted number.
                    message = ComposeFunctions.formatNumber(composer, (valueState.value as Number).toInt())
                    composer.endReplaceableGroup()
                }
                // The message is read from the state on each composition, so the label shows the
                // latest count.
                Labels.label(message, null, false, composer, 0, 6)
                return Unit
            }

            25 -> {
                val prependHint = p1 as Reference
                val appendHint = p2 as Reference
                val hint = argument as LoadHint?
                if ((captured as LoadType) == LoadType.PREPEND) {
                    // A null hint clears the stored value without emitting; a non-null hint is
                    // stored and then offered to the flow, and tryEmit's result is not checked.
                    prependHint.value = hint
                    if (hint != null) {
                        prependHint.flow.tryEmit(hint)
                    }
                } else {
                    appendHint.value = hint
                    if (hint != null) {
                        appendHint.flow.tryEmit(hint)
                    }
                }
                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The outer padding is 24 dp on the sides and 32 dp on top, and the clip uses a 16
                // percent rounded shape.
                val spacing = 24.dp
                val clipped = Clips.clip(
                    Modifier.padding(start = spacing, top = 32.dp, end = spacing),
                    RoundedShapes.percent(16)
                )
                composer.startReplaceableGroup(-1555553176)
                // The color scheme is read from its composition local inside its own group, and
                // the accent at 0.1 alpha tints the clipped area.
                val colors = composer.consume(AppThemes.LocalColors) as AppColorScheme
                composer.endReplaceableGroup()
                val tinted = clipped.background(ColorMath.withAlpha(0.1f, colors.accent()), Shapes.rectangle)
                composer.startReplaceableGroup(-1078959896)
                val onInvite = captured as () -> Unit
                // changedInstance compares the captured action by identity, so a new invite action
                // rebuilds the remembered click handler. The captured function must also be an
                // InviteAction or the cast inside throws.
                val changed = composer.changedInstance(onInvite)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = ActionLambda(onInvite as InviteAction, 24)
                    composer.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.endReplaceableGroup()
                // Clickable is applied before the inner 24 dp padding, so the padded area still
                // responds to taps.
                val modifier = Clickables.clickable(tinted, null, false, onClickAction, 15)
                    .padding(spacing, spacing, spacing, spacing)
                composer.startReplaceableGroup(-483455358)
                // The column stacks its children from the top, aligned to the start edge, and its
                // policy is remembered through the composer.
                val measurePolicy = ColumnPolicies.remember(Arrangements.top, Alignments.start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val factory = NodeSetters.constructor
                val materialized = NodeLayouts.materializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer.startReusableNode()
                // Creates the column node on first composition and reuses it afterwards.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.setNodeValue(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                ComposeRuntime.setNodeValue(composer, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // Updates the key hash only on insertion or when it changed.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutSteps.materialize(0, materialized, SkippableUpdater<Any>(composer), composer, 2058660585)
                val weight = FontWeights.semiBold
                // The first text shows the fixed escaped string centered across the full width,
                // followed below by the translated invite text in the accent color.
                Texts.text(
                    "\ud83e\udd1d", Modifier.fillMaxWidth(1.0f), AppColors.textSecondary, TextUnits.sp(21), null,
                    weight, null, 0L, null, TextAlignment(3), TextUnits.sp(28), 0, false, 0, null, null,
                    composer, 199734, 6, 63952
                )
                // The invite text is looked up from the translations in argument under the key
                // invite.friends.
                val inviteText = TranslationText.get(argument as Translations, "invite.friends", composer)
                composer.startReplaceableGroup(-1555553176)
                val accentColors = composer.consume(AppThemes.LocalColors) as AppColorScheme
                composer.endReplaceableGroup()
                Texts.text(
                    inviteText, Modifier.fillMaxWidth(1.0f), accentColors.accent(), TextUnits.sp(16), null,
                    weight, null, 0L, null, TextAlignment(3), TextUnits.sp(24), 0, false, 0, null, null,
                    composer, 199728, 6, 63952
                )
                // Closes the column node and its groups in the order LayoutSteps.endGroups
                // defines; the flags select which ends it performs.
                LayoutSteps.endGroups(composer, false, true, false, false)
                return Unit
            }

            27 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val dismiss = argument as DismissAction
                val focusTarget = captured as FocusTarget
                // The panel lambda binds the focus target and the dismiss action, so the panel
                // content can act on both.
                Panels.show(6, composer, PanelLambda(focusTarget, dismiss, 1), true)
                return Unit
            }

            28 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val model = captured as CarSelectionModel
                // Both function references are built on every composition and point at the
                // captured model's handlers.
                val onBack = BackReference(
                    0, model, CarSelectionModel::class.java, "onBackButtonPressed",
                    "onBackButtonPressed()V", 0, 12
                )
                // The title, cars and groups all come from the same result data, so one read keeps
                // them consistent with each other.
                val response = model.carsResult.data
                val title = response.title
                val onItemClick = ItemClickReference(
                    2, captured as CarSelectionModel, CarSelectionModel::class.java, "onListItemClick",
                    "onListItemClick(ILjava/lang/Integer;)V", 0, 8
                )
                // The selection is read from the State each composition and must be a Pair or this
                // cast throws.
                val selection = (argument as State<*>).value as Pair<*, *>
                CarListScreens.content(
                    onBack, title, response.cars, response.groups, onItemClick, selection, composer, 4608
                )
                return Unit
            }

            else -> {
                // Handles each pointer change by adding it to the motion tracker before consuming
                // it, so the tracker records the change while it is still unconsumed.
                val change = p1 as PointerChange
                val offset = (p2 as PointOffset).packedValue
                MotionTracking.add(captured as MotionTracker, change)
                change.consume()
                (argument as Ref.LongRef).element = offset
                return Unit
            }
        }
    }
}
