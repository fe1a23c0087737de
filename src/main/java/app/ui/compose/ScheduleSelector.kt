package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/** Height of one row; the band that marks the selected row is as high. */
private val RowHeight = 35.dp

/**
 * A wheel of [values] ([visibleItemsCount] rows high, the middle row is the selection): scrolling
 * snaps to a row and picks it, a tap on a row picks it; [onChange] hears each pick. Rows are
 * labelled by [titleSelector] and placed by [alignment] within [contentPadding]. With
 * [isInfinite] the values repeat [infiniteRepeats] times, so the wheel seems to go round.
 */
@Composable
fun <T> ScheduleSelector(
    modifier: Modifier = Modifier,
    titleSelector: (T) -> String,
    selected: T?,
    onChange: (T) -> Unit,
    values: List<T>,
    alignment: Alignment,
    contentPadding: PaddingValues,
    infiniteRepeats: Int,
    visibleItemsCount: Int,
    isInfinite: Boolean,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
) {
    val rows = if (isInfinite && values.isNotEmpty()) List(values.size * infiniteRepeats) { values[it % values.size] } else values
    val selectedIndex = values.indexOf(selected).coerceAtLeast(0)
    // In an endless wheel the selection starts in the middle copy.
    val firstRow = if (isInfinite) values.size * (infiniteRepeats / 2) + selectedIndex else selectedIndex
    val state = rememberLazyListState(initialFirstVisibleItemIndex = firstRow)
    val scope = rememberCoroutineScope()
    val currentOnChange = rememberUpdatedState(onChange)
    val currentRows = rememberUpdatedState(rows)
    val rowPx = with(LocalDensity.current) { RowHeight.toPx() }

    // A selection from outside brings its row to the middle.
    LaunchedEffect(selected, values) {
        if (selected != null && currentRows.value.getOrNull(state.firstVisibleItemIndex) != selected) {
            state.scrollToItem(firstRow)
        }
    }
    // When a scroll ends, the row in the middle is the pick.
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.filter { !it }.collect {
            val index = state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > rowPx / 2) 1 else 0
            currentRows.value.getOrNull(index)?.let { currentOnChange.value(it) }
        }
    }

    Box(modifier = modifier.height(RowHeight * visibleItemsCount)) {
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state),
            // Room above and below, so that the first and the last row can reach the middle.
            contentPadding = PaddingValues(vertical = RowHeight * (visibleItemsCount / 2)),
        ) {
            items(rows.size) { index ->
                val value = rows[index]
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(RowHeight)
                        .clickable {
                            currentOnChange.value(value)
                            scope.launch { state.animateScrollToItem(index) }
                        }
                        .padding(contentPadding),
                    contentAlignment = alignment,
                ) {
                    Text(
                        text = titleSelector(value),
                        color = if (value == selected) Color.Black else Color.Gray,
                        fontWeight = fontWeight,
                        fontSize = fontSize,
                        lineHeight = lineHeight,
                        letterSpacing = letterSpacing,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
