/*
 * Runs one of five composable bodies, chosen by caseIndex, and casts the four captured values and
 * p1 to p3 to what that body needs. Case 0 builds a modifier that draws a text cursor with an
 * animated alpha. Case 1 animates one snackbar item in or out with opacity and scale inside a Box
 * node. Case 2 turns a subscriptions response into (id, title) pairs for the area picker. Case 3
 * renders one target of a content transition and records its size. Any other index sets up a lazy
 * subcompose layout. Each body keeps its state in the composer's slot table: it reads
 * rememberedValue and writes updateRememberedValue when the slot holds Composer.Empty. The start
 * and end group calls around these reads must stay paired and in order.
 */
package app.dispatch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.camera.compose.LazyPrefetcher
import app.compose.animation.ContentScope
import app.compose.animation.ContentTransitionScope
import app.compose.animation.VisibilityScope
import app.compose.animation.VisibilityScopeImpl
import app.compose.box.BoxHelpers
import app.compose.effects.ContentDisposeLambda
import app.compose.layout.LayoutHelpers
import app.compose.layout.LayoutMeasureLambda
import app.compose.layout.SubcomposeLayoutState
import app.compose.lazy.ItemContentFactory
import app.compose.lazy.PrefetchState
import app.compose.node.ItemReusePolicy
import app.compose.outline.ComposeOutlines
import app.compose.remember.RememberOutlines
import app.ui.components.AreaDismissLambda
import app.ui.components.AreaSheetState
import app.ui.components.FadeInFadeOutState
import app.ui.components.OpacityAnimationEffect
import app.ui.components.ScaleAnimationEffect
import app.ui.components.SnackbarItem
import app.ui.components.SnackbarSemanticsLambda
import app.ui.compose.RuntimeHelpers
import app.ui2.SubscriptionAreas
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.subscription.SubscriptionsResponse

/**
 * The constructor is public, so any caseIndex outside 0 to 3 falls through to the lazy layout
 * branch. What first to fourth hold differs per case.
 */
class SubscriptionAreaLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // The Animatable starts at 1.0 and is created only when the slot is empty, so it
                // survives recompositions.
                var remembered = RememberOutlines.rememberChangedValue(composer, 1634330012, -492369756)
                if (remembered === Composer.Empty) {
                    remembered = Animatable(1.0f)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val animatedAlpha = remembered as Animatable<Float, AnimationVector1D>
                val cursorBrush = first as Brush
                // The brush counts as specified unless it is a SolidColor whose value is
                // Color.Unspecified. Any other brush, such as a gradient, passes.
                val isBrushSpecified = !(cursorBrush is SolidColor && cursorBrush.value == Color.Unspecified)
                val result: Modifier
                // The cursor is drawn only while the field has focus, the selection is collapsed
                // (start equals end) and the brush is specified. Otherwise the result is the empty
                // Modifier, not p1.
                if ((second as TextFieldState).hasFocus && (third as TextFieldValue).selection.collapsed && isBrushSpecified) {
                    val value = third as TextFieldValue
                    // The effect receives the current text and selection together with the
                    // Animatable, and the draw lambda reads that same Animatable.
                    RuntimeHelpers.launchedEffect(value.annotatedString, value.selection, CursorAlphaEffect(animatedAlpha, null), composer)
                    val state = second as TextFieldState
                    val brush = first as Brush
                    val offsetMapping = fourth as OffsetMapping
                    result = modifier.drawWithContent(CursorDrawLambda(animatedAlpha, offsetMapping, value, state, brush, 0))
                } else {
                    result = Modifier
                }
                composer.endReplaceableGroup()
                result
            }

            1 -> {
                val children = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller left the 0xe bits empty, they are filled from whether the
                // children lambda is a different instance: 4 if it is, 2 if not.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changedInstance(children)) 4 else 2
                }
                // Skipping needs the masked bits to equal exactly 18. A caller mask of 16 with
                // unchanged children becomes 18 and skips while the composer is skipping. Changed
                // children give 20, which masks to 16, so the body runs.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val current = second as SnackbarItem
                    val key = first as SnackbarItem
                    // When key equals current, this item is the one being shown and animates over
                    // 150 ms. Other items animate over 75 ms.
                    val visible = key == current
                    val duration = if (visible) 150 else 75
                    val delay: Int
                    if (visible) {
                        // Non-null entries of the third list are counted. A shown item waits 75 ms
                        // unless it is the only entry. For example, [a, null, b] gives 2 entries
                        // and a 75 ms delay, while [a, null] gives no delay.
                        val items = third as List<*>
                        val present = ArrayList<Any>(items.size)
                        for (index in 0 until items.size) {
                            val item = items[index]
                            if (item != null) {
                                present.add(item)
                            }
                        }
                        delay = if (present.size != 1) 75 else 0
                    } else {
                        delay = 0
                    }
                    val opacitySpec = TweenSpec<Float>(duration, delay, LinearEasing)
                    // The completion callback is built from the key and the FadeInFadeOutState,
                    // and only the opacity effect receives it.
                    val onFinished = AnimationFinishedLambda(11, key, fourth as FadeInFadeOutState)
                    var opacityHolder = RememberOutlines.rememberChangedValue(composer, 1016418159, -492369756)
                    val empty = Composer.Empty
                    val fullScale = 1.0f
                    if (opacityHolder === empty) {
                        // Opacity starts at 0 for a shown item and at 1 otherwise. This start
                        // value is used only when the slot is first filled.
                        opacityHolder = Animatable(if (!visible) 1.0f else 0.0f)
                        composer.updateRememberedValue(opacityHolder)
                    }
                    composer.endReplaceableGroup()
                    val opacity = opacityHolder as Animatable<Float, AnimationVector1D>
                    // visible is passed as the key to both effects, so the opacity and scale
                    // animations are tied to the current visibility.
                    RuntimeHelpers.launchedEffectKeyed(
                        composer, OpacityAnimationEffect(opacity, visible, opacitySpec, onFinished, null), visible
                    )
                    composer.endReplaceableGroup()
                    val scaleSpec = TweenSpec<Float>(duration, delay, FastOutSlowInEasing)
                    composer.startReplaceableGroup(2003504988)
                    composer.startReplaceableGroup(-492369756)
                    var scaleHolder = composer.rememberedValue()
                    if (scaleHolder === empty) {
                        // Scale starts at 0.8 for a shown item and at full size otherwise. Like
                        // opacity, it is read from the slot on later passes.
                        scaleHolder = Animatable(if (visible) 0.8f else fullScale)
                        composer.updateRememberedValue(scaleHolder)
                    }
                    composer.endReplaceableGroup()
                    val scale = scaleHolder as Animatable<Float, AnimationVector1D>
                    RuntimeHelpers.launchedEffectKeyed(
                        composer, ScaleAnimationEffect(scale, visible, scaleSpec, null), visible
                    )
                    composer.endReplaceableGroup()
                    // The layer applies the current scale to both axes and the current opacity as
                    // alpha. Both values are read each time this body runs.
                    val boxModifier = Modifier
                        .graphicsLayer(scaleX = scale.value, scaleY = scale.value, alpha = opacity.value)
                        .semantics(mergeDescendants = false, properties = SnackbarSemanticsLambda(key, 0))
                    // Box layout node wrapping the animated child.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxHelpers.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val nodeConstructor = ComposeUiNode.Constructor
                    val materializer = LayoutHelpers.materializerOf(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setCompositeKeyHash(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    RuntimeHelpers.setCompositeKeyHash(composer, ComposeUiNode.SetResolvedCompositionLocals, compositionLocalMap)
                    val setRef = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.startGroupWithKey(compositeKeyHash, composer, compositeKeyHash, setRef)
                    }
                    ComposeOutlines.invokeAndEndGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    // Only the 0xe bits of the mask are passed on to the children.
                    children.invoke(composer, changed and 0xe)
                    // These four calls close the Box's node and its enclosing groups. Removing or
                    // reordering one unbalances the composer's groups.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }

            2 -> {
                val view = p2 as Composer
                // The body is skipped only when p3 masked with 0x51 equals 16 and the composer is
                // skipping. For example, 16 and 18 qualify, but 17 does not.
                if (((p3 as Number).toInt() and 0x51) == 16 && view.skipping) {
                    view.skipToGroupEnd()
                } else {
                    val response = first as SubscriptionsResponse?
                    val selectedDates = response?.areas
                    view.startReplaceableGroup(710639152)
                    val changed = view.changed(selectedDates)
                    var selectedDate = view.rememberedValue()
                    // The pair list is rebuilt on first use or when composer.changed reports a
                    // different areas value. A null response or null areas list yields an empty
                    // list.
                    if (changed || selectedDate === Composer.Empty) {
                        selectedDate = response?.areas?.map { Pair(it.id, it.title) } ?: emptyList<Any>()
                        view.updateRememberedValue(selectedDate)
                    }
                    val selectedDatePicker = selectedDate as List<Pair<Int?, String?>>
                    view.endReplaceableGroup()
                    val scope = second as CoroutineScope
                    val onAreaSelected = third as Function1<Any?, Unit>
                    val sheetState = fourth as AreaSheetState
                    // The click handler captures the scope, the selection callback and the sheet
                    // state with a false flag. The dismiss handler captures the scope and the
                    // sheet state.
                    SubscriptionAreas.AreaPicker(
                        selectedDatePicker,
                        AreaClickLambda(19, scope, onAreaSelected, sheetState, false),
                        AreaDismissLambda(scope, sheetState, 5),
                        view,
                        8
                    )
                }
                Unit
            }

            3 -> {
                val visibilityScope = p1 as VisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Empty scope bits are filled from composer.changed: 4 if the scope differs from
                // last time, 2 otherwise. The same test against 18 as in case 1 then decides
                // skipping.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(visibilityScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val currentlyVisible = third as SnapshotStateList<Any?>
                    val targetState = second
                    val rootScope = first as ContentTransitionScope
                    // The dispose effect is tied to this visibility scope and receives the visible
                    // list, the target state and the root scope.
                    RuntimeHelpers.disposableEffect(
                        visibilityScope, ContentDisposeLambda(currentlyVisible, targetState, rootScope, 4), composer
                    )
                    // Stores this target's size in the root scope's map under the target state,
                    // replacing any earlier entry. p1 must be a VisibilityScopeImpl, or the cast
                    // throws ClassCastException.
                    rootScope.targetSizeMap.put(targetState, (visibilityScope as VisibilityScopeImpl).targetSize)
                    composer.startReplaceableGroup(-492369756)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // One ContentScope is kept per slot. It is handed to the content lambda
                        // with the target state and a changed value of 0.
                        remembered = ContentScope()
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    val contentScope = remembered as ContentScope
                    (fourth as Function4<Any?, Any?, Composer, Int, Unit>).invoke(contentScope, targetState, composer, 0)
                }
                Unit
            }

            else -> {
                val saveableStateHolder = p1 as SaveableStateHolder
                val composer = p2 as Composer
                composer.startReplaceableGroup(-492369756)
                var factoryHolder = composer.rememberedValue()
                val empty = Composer.Empty
                if (factoryHolder === empty) {
                    val itemProvider = fourth as State<*>
                    // The factory is created only when the slot is empty, so later p1 or fourth
                    // values do not replace it.
                    factoryHolder = ItemContentFactory(saveableStateHolder, StateValueLambda(itemProvider, 5))
                    composer.updateRememberedValue(factoryHolder)
                }
                composer.endReplaceableGroup()
                val itemContentFactory = factoryHolder as ItemContentFactory
                composer.startReplaceableGroup(-492369756)
                var stateHolder = composer.rememberedValue()
                if (stateHolder === empty) {
                    // The layout state wraps a reuse policy over the same factory and is likewise
                    // created once.
                    stateHolder = SubcomposeLayoutState(ItemReusePolicy(itemContentFactory))
                    composer.updateRememberedValue(stateHolder)
                }
                composer.endReplaceableGroup()
                val layoutState = stateHolder as SubcomposeLayoutState
                composer.startReplaceableGroup(-1523807258)
                val prefetchState = first as PrefetchState?
                if (prefetchState != null) {
                    LazyPrefetcher.Prefetcher(prefetchState, itemContentFactory, layoutState, composer, 576)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(511388516)
                val factoryChanged = composer.changed(itemContentFactory)
                val measurePolicy = third as Function2<Any?, Any?, Any?>
                // The non-short-circuit or makes both changed calls run, so each records its
                // value. The measure lambda is rebuilt when the factory or the measure policy in
                // third differs from last time.
                val changed = factoryChanged or composer.changed(measurePolicy)
                var measureHolder = composer.rememberedValue()
                if (changed || measureHolder === empty) {
                    measureHolder = LayoutMeasureLambda(7, itemContentFactory, measurePolicy)
                    composer.updateRememberedValue(measureHolder)
                }
                composer.endReplaceableGroup()
                val measure = measureHolder as Function2<Any?, Any?, Any?>
                // second supplies the modifier for the subcompose layout.
                LayoutHelpers.subcomposeLayout(layoutState, second as Modifier, measure, composer, 8)
                Unit
            }
        }
    }
}
