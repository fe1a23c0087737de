/*
 * Draws a custom bottom sheet inside a full-screen Box, driven by the isVisible flag of a
 * SheetLayoutState. Two AnimatedVisibility blocks follow that one flag, so the scrim and the sheet
 * appear and leave together. The scrim fades while the sheet slides. The scrim is placed first so
 * the sheet lies above it, and a tap on the scrim calls state.hide().
 */
package widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import sheet.SheetLayoutState

/**
 * A bottom sheet over the screen while [state] is visible: a [scrimColor] scrim (a tap on it hides
 * the sheet) and the sheet [content] sliding up from the bottom edge.
 */
@Composable
fun SheetLayout(
    state: SheetLayoutState,
    modifier: Modifier,
    shape: Shape,
    elevation: Dp,
    backgroundColor: Color,
    contentColor: Color,
    scrimColor: Color,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(state.isVisible, enter = fadeIn(), exit = fadeOut()) {
            // The null indication shows no ripple on the scrim. The interaction source is
            // remembered so recomposition does not replace it.
            Box(
                Modifier.fillMaxSize().background(scrimColor)
                    .clickable(remember { MutableInteractionSource() }, null) { state.hide() },
            )
        }
        // The lambda returns the full height, so the sheet starts and ends exactly one sheet
        // height below its place at the bottom edge.
        AnimatedVisibility(
            state.isVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            // The caller's modifier goes to the Surface, not the outer Box, and fillMaxWidth is
            // applied after it.
            Surface(modifier.fillMaxWidth(), shape = shape, color = backgroundColor, contentColor = contentColor, elevation = elevation) {
                // Content runs in ColumnScope, so the children stack vertically inside the sheet.
                Column(content = content)
            }
        }
    }
}
