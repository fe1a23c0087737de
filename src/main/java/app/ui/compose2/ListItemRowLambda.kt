/*
 * Composes one pager page as a layout node with a single label. The label comes from wrapping the
 * page, shifted by selectedIndex, onto items, and it stays remembered until labelFor, items, the
 * page or selectedIndex changes. The distance to state's current position, fraction included, sets
 * a value passed with Palette.Blue and, when selected, the label's scale.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.tormevan.theme.Palette
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import outlined.ComposerOutlines

/**
 * Page content: a box showing the label of the page's item, faded (and, when [selected],
 * scaled) by its distance from the current page of [state].
 */
class ListItemRowLambda(
    val colors: PaddingValues,
    val modifier: Alignment,
    val labelFor: Function1<Any?, Any?>,
    val items: List<*>,
    val selectedIndex: Int,
    val state: w0.E_2,
    val selected: Boolean,
    val textColor: Long,
    val textStyle: FontWeight,
    val backgroundColor: Long,
    val contentColor: Long,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * p1 is not read; p2 is the page and p4 holds its change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val page = (p2 as Number).toInt()
        p3 as Composer
        val itemChanged = (p4 as Number).toInt()

        val rowModifier: Modifier = Modifier
        val padded = androidx.compose.foundation.layout.d_2.c.padding(colors)
        p3.startReplaceableGroup(733328855)
        val measurePolicy = s0.r_2.c(modifier, false, p3)
        p3.startReplaceableGroup(-1323940314)
        val currentCompositeKeyHash = p3.compoundKeyHash
        val scope = p3.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializedModifier = app.functional2.W_2.i(padded)
        // Building nodes needs an Applier; without one, invalidApplier is called and the throw
        // ends this composition.
        if (p3.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        p3.startNode()
        // First composition creates the node; later passes reuse it and only update its
        // properties.
        if (p3.inserting) {
            p3.createNode(factory)
        } else {
            p3.useNode()
        }
        L0.r_2.b0(p3, ComposeUiNode.SetMeasurePolicy, measurePolicy)
        L0.r_2.b0(p3, ComposeUiNode.SetResolvedCompositionLocals, scope)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (p3.inserting || p3.rememberedValue() != currentCompositeKeyHash) {
            ComposerOutlines.applyCompositeKeyHash(
                currentCompositeKeyHash,
                p3,
                currentCompositeKeyHash,
                setKeyHash
            )
        }
        ComposerOutlines.materializeAndStartGroup(
            0,
            materializedModifier,
            SkippableUpdater(p3),
            p3,
            2058660585
        )
        p3.startReplaceableGroup(656440230)
        val invalid = p3.changed(labelFor) or p3.changed(items)
        // E.g. page flags 0 give 0x30 = 48 > 32, so p3.changed(page) decides; flags 0x20 pass the
        // second test; flags 0x10 give 32 and fail both, so the page counts as unchanged.
        val pageChanged = (((itemChanged and 0x70) xor 0x30) > 32 && p3.changed(page)) ||
            (itemChanged and 0x30) == 32
        // or does not short-circuit, so p3.changed(selectedIndex) runs on every pass.
        val invalid2 = (pageChanged or invalid) or p3.changed(selectedIndex)
        var tmp1_cache = p3.rememberedValue()
        if (invalid2 || tmp1_cache === Composer.Empty) {
            // Wraps the page onto the item list (floor modulo).
            var index: Int = page - selectedIndex
            val size: Int = items.size
            // An empty list skips the wrap, which also avoids dividing by zero.
            if (size != 0) {
                var div: Int = index / size
                // Kotlin division truncates toward zero, so a negative index needs div rounded
                // down; e.g. page 1, selectedIndex 3, size 5 gives -2, div -1, index 3.
                if ((index xor size) < 0 && div * size != index) {
                    div--
                }
                index -= div * size
            }
            tmp1_cache = labelFor.invoke(items[index]) as String
            p3.updateRememberedValue(tmp1_cache)
        }

        val text = tmp1_cache as String
        p3.endReplaceableGroup()
        val pageOffset = (state.currentPage - page).toFloat()

        // E.g. currentPage 3, page 2, fraction -0.4 give distance 0.6 and closeness 0.4; a page or
        // more away clamps to distance 1.
        val distance = abs(state.currentPageOffsetFraction + pageOffset)
            .coerceIn(0.0f, 1.0f)
        val closeness = 1f - distance
        // Ranges from 0.3 a page away to 1.0 on the current page; closeness 0.4 gives 0.58.
        val itemColor = d1.s_2.c(0.7f * closeness + 0.3f, Palette.Blue)
        // Scale runs from 0.8 to 1.0; closeness 0.4 gives 0.88.
        val textModifier = if (selected) rowModifier.scale(
            closeness * 0.2f + 0.8f
        ) else rowModifier
        D0.x4_2.b(
            text,
            textModifier,
            itemColor,
            textColor,
            null,
            textStyle,
            null,
            backgroundColor,
            null,
            TextAlign.Center,
            contentColor,
            0,
            false,
            1,
            0,
            null,
            null,
            p3,
            0,
            3072,
            121168
        )
        // Closes the groups and node opened above; start and end calls must pair up in this order.
        ComposerOutlines.endNodeGroups(
            p3,
            false,
            true,
            false,
            false
        )
        return Unit
    }
}
