/*
 * Draws one of several selectable option layouts inside a BoxScope, chosen by kind. The option and
 * payload arguments are cast to kind-specific types. Kind 0 shows a selection handle whose
 * semantics come from a SelectionManager. Kind 1 draws a pricing package card with a title and a
 * check indicator, and kind 2 draws a top-up tile with a price and an optional description. Other
 * kinds delegate to SelectableCard. In kinds 1 and 2, colors follow selected, and the click
 * modifier is attached only when enabled.
 */
package app.flow.collectors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch.DispatchLambda
import app.dispatch.HandleSemantics
import app.flow.collectors.SelectionManager
import app.ui.actions.ForwardingAction
import app.ui.colors.AppColors
import app.ui.common.SelectionHandleIcon
import app.ui.common.ThemeColors
import app.ui.components.ClickModifiers
import app.ui.components.SelectableCard
import app.ui.palette.PaletteLocals
import tormevan.rider.data.payment.TopUpOption
import tormevan.rider.data.vehicle.PricingPackage

/**
 * The meaning of option and payload depends on kind. For kind 0 they are a Modifier and a
 * SelectionManager. For kind 1 they are a PricingPackage and an onClick. For kind 2 they are an
 * onClick and a TopUpOption. For all other kinds they are an onClick and composable row content.
 * Passing the wrong types throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BoxScope.RideOptionContent(
    kind: Int,
    selected: Boolean,
    enabled: Boolean,
    option: Any?,
    payload: Any?,
) {
    when (kind) {
        0 -> {
            val manager = payload as SelectionManager
            // The option modifier gets handle semantics built from manager, enabled and selected.
            // Because the merge flag is false, child semantics stay separate.
            SelectionHandleIcon(
                (option as Modifier).semantics(false, HandleSemantics(manager, enabled, selected)),
                DispatchLambda(8, manager),
                selected,
            )
        }
        1 -> {
            val shape = RoundedCornerShape(18.dp)
            // The background keeps the 4% primary tint only when the package is selected but
            // isActive is false or null. Selected and active gives the highlight color, and
            // unselected is always white.
            var backgroundColor = ThemeColors.current().primary().copy(alpha = 0.04f)
            val pkg = option as PricingPackage
            if (selected && pkg.isActive == true) {
                backgroundColor = AppColors.highlight
            } else if (!selected) {
                backgroundColor = Color.White
            }
            // Every active package gets the outline color. Only a selected, inactive package gets
            // the primary border, and an unselected, inactive package also falls back to outline.
            val borderColor =
                if (pkg.isActive == true) AppColors.outline else if (selected) ThemeColors.current().primary() else AppColors.outline
            val clickModifier = if (enabled) {
                val onClick = payload as () -> Unit
                // Keying remember on onClick keeps one ForwardingAction across recompositions
                // until a different lambda arrives.
                val handler = remember(onClick) { ForwardingAction(onClick, 6) }
                ClickModifiers.clickable(Modifier, null, false, handler, 15)
            } else {
                Modifier
            }
            // The order of modifiers shapes the card. The first padding is an outer margin, and
            // clipping before background keeps the fill inside the rounded corners. The click
            // modifier comes after the border, so the clickable area covers the card but not the
            // margin. The final padding spaces the content inside the card.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .clip(shape)
                    .background(backgroundColor)
                    .border(1.dp, borderColor, shape)
                    .then(clickModifier)
                    .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 18.dp),
            ) {
                BoxWithConstraints {
                    PricingPackageHeader(pkg, selected)
                }
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // weight(1f) gives the title all width left over by the indicator, and the
                    // title wraps to at most three lines.
                    Text(
                        text = pkg.title,
                        modifier = Modifier.padding(end = 8.dp).weight(1f),
                        color = if (selected) ThemeColors.current().primary() else AppColors.muted,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 22.sp,
                        maxLines = 3,
                    )
                    // The indicator exists only when the card is enabled. When unselected, an
                    // empty 20dp box keeps the same space, so the title width does not jump on
                    // selection.
                    if (enabled) {
                        Box(modifier = Modifier.padding(top = 1.dp)) {
                            if (selected) {
                                Box(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clip(CircleShape)
                                        .background(ThemeColors.current().primary()),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        painter = painterResource(2131231164),
                                        contentDescription = null,
                                        tint = ThemeColors.current().onPrimary(),
                                    )
                                }
                            } else {
                                Box(modifier = Modifier.size(20.dp))
                            }
                        }
                    }
                }
            }
        }
        2 -> {
            // Background tint and border both become the accent color when selected and outline
            // otherwise. The background uses that tint at 10% alpha.
            val backgroundTint = if (selected) PaletteLocals.LocalPalette.current.accent() else AppColors.outline
            val borderColor = if (selected) PaletteLocals.LocalPalette.current.accent() else AppColors.outline
            val clickModifier = if (enabled) {
                val onClick = option as () -> Unit
                val handler = remember(onClick) { ForwardingAction(onClick, 9) }
                ClickModifiers.clickable(Modifier, null, false, handler, 15)
            } else {
                Modifier
            }
            // The tile fills the box and aligns to its bottom center. Its padding leaves a 6dp
            // margin on the top and sides but none at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .padding(start = 6.dp, top = 6.dp, end = 6.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(backgroundTint.copy(alpha = 0.1f))
                    .border(1.dp, borderColor, RoundedCornerShape(11.dp))
                    .then(clickModifier)
                    .padding(start = 8.dp, top = 19.dp, end = 8.dp, bottom = 19.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val topUp = payload as TopUpOption
                Text(
                    text = topUp.price,
                    color = if (selected) PaletteLocals.LocalPalette.current.accent() else AppColors.muted,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                    maxLines = 1,
                )
                val description = topUp.description
                // A null or empty description skips the second line, leaving the price alone in
                // the vertically centered column.
                if (!description.isNullOrEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier.padding(top = 3.dp),
                        color = if (selected) PaletteLocals.LocalPalette.current.accent() else AppColors.muted,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 14.sp,
                        maxLines = 1,
                    )
                }
            }
        }

        else -> {
            // Here the option is the click callback and the payload is the card's row content,
            // with null passed as the first argument.
            SelectableCard(
                null,
                option as () -> Unit,
                selected,
                enabled,
                payload as @Composable RowScope.() -> Unit,
            )
        }
    }
}
