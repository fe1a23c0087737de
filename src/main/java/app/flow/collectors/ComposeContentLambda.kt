/*
 * Hosts three composable bodies selected by kind. Each kind is set by one public constructor,
 * which packs its arguments into the shared receiver, target, callback, enabled and flag fields.
 * Kind 0 provides a PlatformConfig local around a handle content lambda. Kind 1 draws a selectable
 * chip with rounded top corners and a ChoiceContent label. Kind 2 lays out a padded column node by
 * hand and runs the supplied column content inside it. Each kind skips its whole group when the
 * changed bits masked with 11 equal 2 and the composer is skipping.
 */
package app.flow.collectors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.camera.compose.ClickModifiers
import app.camera.compose.ShapeModifiers
import app.payment.compose.ChoiceContent
import app.material.SelectableChips
import app.platform.PlatformConfig
import app.platform.PlatformLocals

/**
 * Composable lambda that dispatches on its kind.
 */
class ComposeContentLambda private constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val enabled: Boolean,
    private val target: Any?,
    private val flag: Boolean,
    private val callback: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * In kind 1, receiver holds the modifier, target holds the click callback and callback holds
     * the chip text.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit,
        text: String,
        flag: Boolean,
    ) : this(1, modifier, enabled, onClick, flag, text)

    /**
     * In kind 0, receiver holds the pointer input element, target holds the config and callback
     * holds the anchor.
     */
    constructor(
        config: PlatformConfig,
        element: SuspendPointerInputElement,
        enabled: Boolean,
        anchor: HandleAnchor,
        flag: Boolean,
    ) : this(0, element, enabled, config, flag, anchor)

    /**
     * In kind 2, receiver holds the padding, target holds the click callback and callback holds
     * the column content.
     */
    constructor(
        enabled: Boolean,
        flag: Boolean,
        onClick: () -> Unit,
        padding: PaddingValues,
        content: ComposableLambda,
    ) : this(2, padding, enabled, onClick, flag, content)

    /**
     * The casts below depend on the field layout that each constructor fixes for its kind. The
     * primary constructor is private, so kind and field types cannot be paired any other way.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val composer = p1
                if ((p2 and 11) != 2 || !composer.skipping) {
                    val provided = PlatformLocals.config.provides(target as PlatformConfig)
                    val element = receiver as SuspendPointerInputElement
                    val anchor = callback as HandleAnchor
                    val isEnabled = enabled
                    val isFlagged = flag
                    // composableLambda wraps HandleContent under a fixed key. HandleContent runs
                    // inside the provider, so it sees the provided config.
                    CompositionLocalProvider(
                        provided, composableLambda(
                            composer, -1338858912, true, HandleContent(element, isEnabled, anchor, isFlagged)
                        ), composer, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p1
                if ((p2 and 11) != 2 || !composer.skipping) {
                    val corner = 8.dp
                    // Only the top corners are rounded, by 8 dp each. The bottom corners stay
                    // square.
                    val shape = RoundedCornerShape(topStart = corner, topEnd = corner)
                    val modifier = ShapeModifiers.withShape(receiver as Modifier, shape)
                    val text = callback as String
                    val isFlagged = flag
                    val isEnabled = enabled
                    val content = composableLambda(
                        composer, 980708198, true, ChoiceContent(
                            text, isEnabled, isFlagged
                        )
                    )
                    // The chip receives enabled first and the stored callback second. Its
                    // remaining options are passed as false, null and zero.
                    SelectableChips.selectableChip(
                        isEnabled, target as () -> Unit,
                        modifier, false, content, null, null, 0L, 0L, composer, 24576
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p1
                if ((p2 and 11) != 2 || !composer.skipping) {
                    // The modifier from clickableWhen comes before the padding, so its effect also
                    // covers the padded area.
                    val modifier = ClickModifiers.clickableWhen(
                        Modifier,
                        enabled,
                        flag,
                        target as () -> Unit
                    ).padding(receiver as PaddingValues)
                    // Inline column layout: measure policy, node creation and content group
                    composer.startReplaceableGroup(-483455358)
                    // Top arrangement and start alignment give the same measure policy as a
                    // default Column.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = modifierMaterializerOf(modifier)
                    // invalidApplier is called when the composer's applier is not an Applier,
                    // before any node is started.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is created from the factory. On
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes the measure policy and locals to the node when inserting
                    // or when the value differs from the one last set.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered separately and applied to the node only when
                    // inserting or when it differs from the remembered hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is materialized onto the node before any children are emitted.
                    content.invoke(SkippableUpdater(composer), composer, 0)
                    // The column content runs in its own replaceable group, with
                    // ColumnScopeInstance as its receiver and a changed value of 6.
                    composer.startReplaceableGroup(2058660585)
                    val scope = ColumnScopeInstance
                    val six = 6
                    (callback as Function3<ColumnScope, Composer, Int, Unit>).invoke(scope, composer, six)
                    // These calls close, in reverse order, the content group, the node and the two
                    // groups opened earlier. Each start must be matched by its end.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
