/*
 * Holds captured values for one of three composable bodies and, when invoked with a scope, a
 * composer and change flags, runs the body chosen by kind. Each public constructor fixes kind and
 * stores its arguments in the captured slots, not always in parameter order, and invoke casts each
 * slot back to the type its body needs. Kinds 0 and 2 forward to a screen composable unless the
 * composer may skip. Kind 1 builds a swipe-to-dismiss layout by hand: it derives anchors and
 * thresholds from the allowed directions, then emits a box carrying the swipe modifier, a
 * background row and an offset content row.
 */
package app.ride.flow

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import app.camera.compose.ZoneInfoScreenKt
import app.payments2.PaymentContextHolder
import app.ui.compose.LayoutOutlines
import app.ui2.PaymentMethodScreens
import app.zone.ZoneDetails
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs

/**
 * Composable content lambda; [kind] selects which body runs with the captured values:
 * 0 shows a zone info item, 1 lays out a swipe-to-dismiss row, 2 shows the zone info content.
 */
class ZoneInfoItemLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Function<*>,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
) : Lambda<Unit>(3), (Any, Composer, Int) -> Unit {

    /**
     * Kind 0 places the five arguments in captured1 to captured5, in parameter order.
     */
    constructor(
        contextHolder: PaymentContextHolder,
        flowState: FlowState,
        primaryAction: FlowAction,
        secondaryAction: FlowAction,
        selectCallback: ProfileUiState,
    ) : this(0, contextHolder, flowState, primaryAction, secondaryAction, selectCallback)

    /**
     * Kind 1 stores dismissState in captured2 and dismissThresholds last, in captured5; invoke
     * reads them back from those slots rather than from parameter positions.
     */
    constructor(
        directions: Set<*>,
        dismissThresholds: Function1<*, *>,
        dismissState: DismissState,
        background: ComposableLambda,
        dismissContent: ComposableLambda,
    ) : this(1, directions, dismissState, background, dismissContent, dismissThresholds)

    /**
     * Kind 2 stores label in captured2 and onClose in captured3, the reverse of their parameter
     * order; invoke swaps them back when it calls ZoneInfoContent.
     */
    constructor(
        args: ZoneInfoArgs,
        onClose: Function0<*>,
        label: String,
        detailsState: MutableState<*>,
        textState: MutableState<*>,
    ) : this(2, args, label, onClose, detailsState, textState)

    /**
     * Only kind 1 reads the scope argument, which it casts to BoxWithConstraintsScope; the other
     * kinds ignore it.
     */
    override fun invoke(anonymousParam: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Runs the item unless the masked change bits equal 16 while the composer is
                // skipping, in which case the existing group is kept as it is.
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    PaymentMethodScreens.ZoneInfoItem(
                        captured1 as PaymentContextHolder,
                        captured2 as FlowState,
                        captured3 as FlowAction,
                        captured4 as FlowAction,
                        captured5 as ProfileUiState,
                        composer,
                        0x8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val scope = anonymousParam as BoxWithConstraintsScope
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    // When the masked caller bits are zero, whether the composer reports a changed
                    // scope decides which bit is added to dirty, so the skip test below also
                    // covers scope changes.
                    dirty = changed or if (composer.changed(scope)) 4 else 2
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The anchors span the full available width. With maxWidth 1080 and both
                // directions allowed, the map is 0 to Default, 1080 to DismissedToEnd and -1080 to
                // DismissedToStart. With an empty set only the 0 anchor remains.
                val width = scope.constraints.maxWidth.toFloat()
                val isRtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
                val anchors = mutableMapOf(0f to DismissValue.Default)
                val directions = captured1 as Set<*>
                if (directions.contains(DismissDirection.StartToEnd)) {
                    anchors[width] = DismissValue.DismissedToEnd
                }
                if (directions.contains(DismissDirection.EndToStart)) {
                    anchors[-width] = DismissValue.DismissedToStart
                }

                // Remembered thresholds, recreated when the threshold callback changes.
                composer.startReplaceableGroup(96530892)
                @Suppress("UNCHECKED_CAST")
                val dismissThresholds = captured5 as (DismissDirection) -> ThresholdConfig
                // The mapping lambda closes over dismissThresholds, so it is rebuilt whenever a
                // different callback instance arrives; a kept lambda would go on calling the old
                // callback.
                val thresholdsChanged = composer.changedInstance(dismissThresholds)
                var thresholds = composer.rememberedValue()
                if (thresholdsChanged || thresholds === Composer.Empty) {
                    // Any move from or to DismissedToEnd uses the StartToEnd threshold. All other
                    // moves, such as DismissedToStart back to Default, use EndToStart.
                    thresholds = { from: DismissValue, to: DismissValue ->
                        val towardsEnd = from == DismissValue.DismissedToEnd || to == DismissValue.DismissedToEnd
                        dismissThresholds(if (towardsEnd) DismissDirection.StartToEnd else DismissDirection.EndToStart)
                    }
                    composer.updateRememberedValue(thresholds)
                }
                @Suppress("UNCHECKED_CAST")
                val swipeThresholds = thresholds as (DismissValue, DismissValue) -> ThresholdConfig
                composer.endReplaceableGroup()

                // An allowed direction gives its side a factor of 10 and a disallowed one gives
                // 20. For example, with only StartToEnd allowed, the minimum side gets 20 and the
                // maximum side gets 10.
                val resistanceAtMin = if (directions.contains(DismissDirection.EndToStart)) 10f else 20f
                val resistanceAtMax = if (directions.contains(DismissDirection.StartToEnd)) 10f else 20f
                val dismissState = captured2 as DismissState
                // Swiping is enabled only while the state rests at Default, so a row that has been
                // dismissed cannot be dragged.
                val isDefault = dismissState.currentValue == DismissValue.Default
                val resistance = ResistanceConfig(width, resistanceAtMin, resistanceAtMax)
                val velocityThreshold = SwipeableDefaults.VelocityThreshold
                // reverseDirection follows right-to-left layout. In such layouts a drag from the
                // start edge toward the end edge still moves toward the positive DismissedToEnd
                // anchor.
                val swipeModifier = Modifier.swipeable(
                    state = dismissState,
                    anchors = anchors,
                    thresholds = swipeThresholds,
                    orientation = Orientation.Horizontal,
                    enabled = isDefault,
                    reverseDirection = isRtl,
                    interactionSource = null,
                    resistance = resistance,
                    velocityThreshold = velocityThreshold,
                )

                // Outer box holding the background and the dismissible content.
                composer.startReplaceableGroup(733328855)
                // The outer box carries the swipe modifier, so drags anywhere on it drive
                // dismissState. Its two children are the background row and the content row.
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val boxMaterializer = materializerOf(swipeModifier)
                // invalidApplier is called when this check fails, and the same check guards each
                // of the three nodes below.
                val hasUiApplier = composer.applier is Applier<*>
                if (!hasUiApplier) {
                    invalidApplier()
                }
                // A node is created on first composition and reused afterwards. The updaters then
                // set its measure policy and composition locals, and they write its key hash when
                // the node is new or the remembered hash differs.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    LayoutOutlines.updateCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
                }
                LayoutOutlines.startLayoutContent(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                // Background row filling the box.
                val backgroundModifier = with(BoxScopeInstance) { Modifier.matchParentSize() }
                composer.startReplaceableGroup(693286680)
                val rowArrangement = Arrangement.Start
                val rowAlignment = Alignment.Top
                val backgroundPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val backgroundHash = composer.compoundKeyHash
                val backgroundLocals = composer.currentCompositionLocalMap
                val backgroundMaterializer = materializerOf(backgroundModifier)
                if (!hasUiApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(backgroundPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(backgroundLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != backgroundHash) {
                    LayoutOutlines.updateCompositeKeyHash(backgroundHash, composer, backgroundHash, setCompositeKeyHash)
                }
                LayoutOutlines.startLayoutContent(0, backgroundMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                @Suppress("UNCHECKED_CAST")
                (captured3 as Function3<Any?, Composer, Int, Any?>).invoke(RowScopeInstance, composer, 6)
                // Closes the background row, so the content row that follows is its sibling inside
                // the box rather than its child.
                LayoutOutlines.endLayout(composer, false, true, false, false)

                // Content row shifted by the current swipe offset.
                composer.startReplaceableGroup(96531876)
                val stateChanged = composer.changed(dismissState)
                var contentOffset = composer.rememberedValue()
                // The offset lambda is remembered per dismissState and read by Modifier.offset
                // during placement, so dragging moves the content without recomposing this body.
                // An offset of 12.6 rounds to 13 pixels horizontally, and the vertical offset is
                // always 0.
                if (stateChanged || contentOffset === Composer.Empty) {
                    val offsetOf: Density.() -> IntOffset = { IntOffset(dismissState.offset.value.roundToInt(), 0) }
                    contentOffset = offsetOf
                    composer.updateRememberedValue(contentOffset)
                }
                @Suppress("UNCHECKED_CAST")
                val offsetFunction = contentOffset as Density.() -> IntOffset
                composer.endReplaceableGroup()
                val contentModifier = Modifier.offset(offsetFunction)
                composer.startReplaceableGroup(693286680)
                val contentPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val contentHash = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                val contentMaterializer = materializerOf(contentModifier)
                if (!hasUiApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(contentLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    LayoutOutlines.updateCompositeKeyHash(contentHash, composer, contentHash, setCompositeKeyHash)
                }
                LayoutOutlines.startLayoutContent(0, contentMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                @Suppress("UNCHECKED_CAST")
                (captured4 as Function3<Any?, Composer, Int, Any?>).invoke(RowScopeInstance, composer, 6)
                LayoutOutlines.endLayout(composer, false, true, false, false)
                // These two calls close the content row and then the outer box, matching the two
                // layouts still open.
                LayoutOutlines.endLayout(composer, false, true, false, false)
            }
            else -> {
                // Any kind other than 0 and 1 ends here, and it skips under the same test as kind
                // 0.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reading both state values during composition subscribes this body to them, so a
                // change to either recomposes the content. Either value may be null.
                val details = (captured4 as State<*>).value as ZoneDetails?
                val text = (captured5 as MutableState<*>).value as String?
                ZoneInfoScreenKt.ZoneInfoContent(
                    details,
                    captured1 as ZoneInfoArgs,
                    text,
                    captured3 as Function0<*>,
                    captured2 as String,
                    composer,
                    72
                )
            }
        }
    }
}
