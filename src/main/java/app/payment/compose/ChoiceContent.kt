/*
 * Renders one payment choice in one of three ways chosen by mode. Mode 0 hands the click callback,
 * an enabled-and-not-highlighted flag and a theme-rounded shape to b4_2.b. Mode 1 builds a padded
 * Box layout node and composes a nested mode-0 instance inside it, plus one more element while
 * enabled. Any other mode builds a Box node with the title text and, while enabled, a small
 * circular badge. Each instance is itself a (Composer, Int) -> Unit, so mode 1 can wrap a new
 * instance in composableLambda and pass it on as content.
 */
package app.payment.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import D0.D1_2
import app.ui2.G5_2
import app.ui2.b4_2
import app.ride.ui.s4_2
import outlines.LayoutOutlines
import palette.AppColors
import theme.ThemeLocals

/**
 * The content field holds a callback for modes 0 and 1 and a title String otherwise, and it is
 * cast by mode without any check. The first public constructor accepts any mode, so giving it a
 * mode other than 0 or 1 sends a lambda into the String cast, which throws ClassCastException.
 */
class ChoiceContent private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val highlighted: Boolean,
    private val content: Any,
) : (Composer, Int) -> Unit {

    constructor(mode: Int, onClick: () -> Unit, enabled: Boolean, highlighted: Boolean) : this(
        mode = mode,
        enabled = enabled,
        highlighted = highlighted,
        content = onClick,
    )

    /**
     * Always sets mode 2, so a title is read only by the else branch.
     */
    constructor(title: String, highlighted: Boolean, enabled: Boolean) : this(
        mode = 2,
        enabled = enabled,
        highlighted = highlighted,
        content = title,
    )

    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3, and a result of 2 is treated as
                // unchanged. When the composer is also skipping, the body is skipped. For example,
                // p2 = 2 gives 2 and skips, while p2 = 3 gives 3 and the body runs again.
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return
                }
                val onClick = content as () -> Unit
                val buttonModifier = with(BoxScopeInstance) { Modifier.align(X0.a_2.e) }
                // The corner radius is read from the theme's dimensions composition local, so a
                // change to that local recomposes this shape.
                val shape = RoundedCornerShape(p1.consume(ThemeLocals.LocalDimensions).cornerRadius)
                // The third argument is false whenever the choice is highlighted: enabled true
                // with highlighted true gives false, and only enabled true with highlighted false
                // gives true.
                b4_2.b(
                    onClick, buttonModifier, enabled && !highlighted, shape, null, null, null,
                    ChoiceLambdas.buttonContent, p1, 805306368, 472
                )
            }
            1 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return
                }
                // The node fills the width, with 8 dp on start and end from the first padding and
                // 8 dp top and bottom from the second.
                val e1: Modifier = Modifier.fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp)
                    .padding(vertical = 8.dp)
                // Box layout node holding the button and the optional indicator
                p1.startReplaceableGroup(733328855)
                val measurePolicy = s0.r_2.c(X0.a_2.a, false, p1)
                p1.startReplaceableGroup(-1323940314)
                val keyHash = p1.compoundKeyHash
                val localMap = p1.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val materialized = materializerOf(e1)
                if (p1.applier !is Applier<*>) {
                    invalidApplier()
                }
                p1.startReusableNode()
                // A node is created only on first insertion. On recomposition the existing node is
                // reused, and each Updater.set below applies its value only when it differs from
                // the remembered one.
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when the node is new or the remembered hash no
                // longer matches.
                if (p1.inserting || p1.rememberedValue() != keyHash) {
                    LayoutOutlines.setKeyHash(keyHash, p1, keyHash, setKeyHash)
                }
                LayoutOutlines.materializeNode(0, materialized, SkippableUpdater<ComposeUiNode>(p1), p1, 2058660585)
                // The content is a fresh mode-0 instance built from the same click callback, so
                // the mode-0 body runs inside this padded node.
                L0.r_2.b(
                    arrayOf(D1_2.a.a(false)),
                    composableLambda(p1, 649323835, true, ChoiceContent(0, content as () -> Unit, highlighted, enabled)),
                    p1,
                    56
                )
                p1.startReplaceableGroup(32811990)
                // This element is composed only while enabled is true. Keeping it in its own
                // replaceable group lets it appear and disappear without disturbing the slots
                // around it.
                if (enabled) {
                    G5_2.b(
                        with(BoxScopeInstance) { Modifier.align(X0.a_2.f) },
                        p1.consume(D0.k0_2.a).c(),
                        p1,
                        0,
                        0
                    )
                }
                LayoutOutlines.endLayout(p1, false, false, true, false)
                p1.endReplaceableGroup()
            }
            else -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return
                }
                // Box layout node holding the title and the optional dot
                p1.startReplaceableGroup(733328855)
                val measurePolicy = s0.r_2.c(X0.a_2.a, false, p1)
                p1.startReplaceableGroup(-1323940314)
                val keyHash = p1.compoundKeyHash
                val localMap = p1.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val materialized = materializerOf(Modifier)
                if (p1.applier !is Applier<*>) {
                    invalidApplier()
                }
                p1.startReusableNode()
                if (p1.inserting) {
                    p1.createNode(constructor)
                } else {
                    p1.useNode()
                }
                Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (p1.inserting || p1.rememberedValue() != keyHash) {
                    LayoutOutlines.setKeyHash(keyHash, p1, keyHash, setKeyHash)
                }
                LayoutOutlines.materializeNode(0, materialized, SkippableUpdater<ComposeUiNode>(p1), p1, 2058660585)
                val choiceTitle = content as String
                // Highlighting changes only the text color. Weight, the 14 sp size and the 26 sp
                // line height stay the same in both states.
                val textColor = if (highlighted) AppColors.highlightText else AppColors.regularText
                val fontWeight = F1.z_2.h
                val fontSize = 14.sp
                val lineHeight = 26.sp
                val textAlign = L1.i_2(3)
                s4_2.a(
                    choiceTitle,
                    null,
                    textColor,
                    fontSize,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    textAlign,
                    lineHeight,
                    0,
                    false,
                    1,
                    null,
                    null,
                    p1,
                    199680,
                    3078,
                    55762
                )
                p1.startReplaceableGroup(738151666)
                // Draws a 6 dp dot while enabled. Padding comes before clip, so the 10 dp on each
                // side stays outside the clipped circle, and only the 6 dp area is filled with the
                // badge color.
                if (enabled) {
                    s0.r_2.a(
                        with(BoxScopeInstance) { Modifier.align(X0.a_2.f) }
                            .padding(horizontal = 10.dp)
                            .clip(CircleShape)
                            .background(AppColors.badge, RectangleShape)
                            .size(6.dp),
                        p1,
                        0
                    )
                }
                LayoutOutlines.endLayout(p1, false, false, true, false)
                p1.endReplaceableGroup()
            }
        }
    }
}
