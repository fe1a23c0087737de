package app.calendar.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.theme.DayClickHandler

/**
 * The calendar's [months] one under another, opened at the month of the range's first day:
 * [highlightedRange] (its first and last day, the last may be missing) is drawn as the chosen
 * range; only the days from the first to the last of [selectableRange] take taps, which go to
 * [onDaySelected] (the others are dimmed).
 */
@Composable
fun CalendarContent(
    highlightedRange: Pair<Pair<String, CalendarMonth>?, Pair<String, CalendarMonth>?>?,
    months: List<CalendarMonth>,
    selectableRange: Pair<Pair<String, CalendarMonth>?, Pair<String, CalendarMonth>?>?,
    onDaySelected: DayClickHandler,
    modifier: Modifier = Modifier,
) {
    val first = highlightedRange?.first?.second
    val listState = rememberLazyListState()
    // Once the months are there, the list starts at the month of the range's first day.
    LaunchedEffect(months.size) {
        val index = months.indexOfFirst { it.year == first?.year && it.monthNumber == first.monthNumber }
        if (index > 0) listState.scrollToItem(index)
    }
    LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
        items(months, key = { it.year * 100 + it.monthNumber }) { month ->
            CalendarMonthView(
                month,
                onDaySelected,
                highlightedRange?.first,
                highlightedRange?.second,
                selectableRange?.first,
                selectableRange?.second,
                false,
            )
        }
    }
}
