package app.ui.compose2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import drawer.DrawerState
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** How far the drawer slides out (its closed position is this far off the start edge). */
private val DrawerWidth = 360.dp

/**
 * The app's side drawer over [content] (what the first commit's SwipeableDrawer.renderSwipeable
 * draws, written on public Compose API): while [isOpen] allows it, [drawerContent] slides in from
 * the start edge as [drawerState] moves, over a scrim of [backgroundColor] whose alpha follows the
 * drawer; a tap on the scrim closes an open drawer. [enabled] lets a horizontal drag move it.
 */
@Composable
fun SwipeableDrawer(
    drawerContent: @Composable () -> Unit,
    drawerState: DrawerState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundColor: Color = Color.Black.copy(alpha = 0.32f),
    isOpen: Boolean = true,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val widthPx = with(LocalDensity.current) { DrawerWidth.toPx() }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val drag = if (isOpen && enabled) {
        Modifier.draggable(
            state = rememberDraggableState { delta -> scope.launch { drawerState.dragBy(delta / widthPx) } },
            orientation = Orientation.Horizontal,
            reverseDirection = isRtl,
            onDragStopped = {
                drawerState.animateTo(if (drawerState.fraction > 0.5f) ChannelMode.Open else ChannelMode.Closed)
            },
        )
    } else {
        Modifier
    }
    Box(modifier.fillMaxSize().then(drag)) {
        Box { content() }
        if (isOpen) {
            val close: () -> Unit = { scope.launch { drawerState.close() } }
            val tappable = if (drawerState.isOpen) {
                Modifier
                    .pointerInput(close) { detectTapGestures { close() } }
                    .semantics(mergeDescendants = true) {
                        contentDescription = "Close navigation menu"
                        onClick { close(); true }
                    }
            } else {
                Modifier
            }
            Canvas(Modifier.fillMaxSize().then(tappable)) {
                drawRect(backgroundColor, alpha = drawerState.fraction)
            }
            Box(
                Modifier
                    .offset { IntOffset(((drawerState.fraction - 1f) * widthPx).roundToInt(), 0) }
                    .semantics {
                        paneTitle = "Navigation menu"
                        if (drawerState.isOpen) {
                            dismiss { close(); true }
                        }
                    },
            ) {
                drawerContent()
            }
        }
    }
}
