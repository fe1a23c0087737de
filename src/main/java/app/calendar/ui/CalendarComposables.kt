/*
 * Draws one month of a day-range picker: CalendarMonthView prints the month title and one WeekRow
 * per seven-cell chunk, WeekRow pairs each cell string with its month and lays out RangeCell
 * composables, and each RangeCell hands its highlight to RangeContent. Two ranges travel down
 * unchanged: selectedStart and selectedEnd decide which days are clickable, while rangeStart and
 * rangeEnd decide how a day is highlighted. Every comparison goes through compareDates, which
 * parses the day string as an integer, so the empty filler cells are screened out before it is
 * called.
 */
package app.calendar.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DayClickHandler
import app.theme.LocalThemeColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import theme.Palette

/**
 * Minimum cell height in dp; RangeCell converts it with .dp, so every day cell is at least 40dp
 * tall.
 */
private val cellSize = 40f

/** The colours of the app's theme. */
@Composable
private fun currentAppColors() = LocalThemeColors.current

// ── Calendar cell per day ─────────────────────────────────────────────────────

@Composable
internal fun RowScope.RangeCell(
    day: Pair<String, CalendarMonth>,
    onClick: () -> Unit,
    rangeStart: Pair<String, CalendarMonth>?,
    rangeEnd: Pair<String, CalendarMonth>?,
    selectedStart: Pair<String, CalendarMonth>?,
    selectedEnd: Pair<String, CalendarMonth>?,
    isStart: Boolean,
) {
    // weight(1f, true) splits the row evenly, so all seven cells are the same width (WeekRow fills
    // a short last week up to seven weights).
    val baseModifier = Modifier
        .heightIn(min = (cellSize).dp)
        .weight(1f, true)

    // clickable only if a range is selected and this day fits, dimmed otherwise
    val clickableModifier = baseModifier.then(
        if (day.first != "" &&
            selectedStart != null &&
            (if (isStart) compareDates(day, selectedStart) <= 0 else compareDates(day, selectedStart) >= 0) &&
            selectedEnd != null &&
            (if (isStart) compareDates(day, selectedEnd) >= 0 else compareDates(day, selectedEnd) <= 0)
        ) Modifier.clickable(
            onClick = { onClick() },
            enabled = true
        ) else Modifier.alpha(0.5f)
    )

    Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
        RangeContent(day, rangeStart, rangeEnd) { outputColor ->
            BasicText(
                text = day.first,
                color = { outputColor })
        }
    }
}

// ── Range content — select/deselect visual state per cell ─────────────────────

@Composable
internal fun RangeContent(
    day: Pair<String, CalendarMonth>,
    start: Pair<String, CalendarMonth>?,
    end: Pair<String, CalendarMonth>?,
    content: @Composable (Color) -> Unit,
) {
    // Filler cells and a missing start take the plain Teal path; the empty-string check also keeps
    // compareDates from calling toInt on an empty string.
    if (start != null && day.first != "") {
        val toStart = compareDates(day, start)
        // Despite the name this is the theme's background colour; it fills the endpoint cells and,
        // at 0.1 alpha, the half markers.
        val primaryColor = currentAppColors().background

        if (end != null) {
            val toEnd = compareDates(day, end)

            // Both ends are inclusive, so with start day 3 and end day 9 of one month, days 3
            // through 9 reach this branch and day 10 falls to Teal text.
            if (toStart >= 0 && toEnd <= 0) {
                Box(contentAlignment = Alignment.Center) {
                    if (compareDates(start, end) != 0) {
                        val markerColor = primaryColor.copy(alpha = 0.1f)
                        when {
                            // The start day passes false, which DrawDayMarkerLambda draws on the
                            // right half of the cell, toward the later days; the end day below
                            // passes true for the left half.
                            toStart == 0 -> {
                                drawDayMarker(markerColor, false)
                                fillBackground(primaryColor)
                                content(currentAppColors().error)
                            }

                            toEnd == 0 -> {
                                drawDayMarker(markerColor, true)
                                fillBackground(primaryColor)
                                content(currentAppColors().error)
                            }

                            else -> {
                                // Days strictly inside the range draw both halves, so the faint
                                // marker covers the whole cell and joins the endpoints' half
                                // markers into one band; their text takes the background colour.
                                drawDayMarker(markerColor, false)
                                drawDayMarker(markerColor, true)
                                content(primaryColor)
                            }
                        }
                    } else {
                        fillBackground(primaryColor)
                        content(currentAppColors().error)
                    }
                }
            } else content(Palette.Teal)
        } else {
            // With no end chosen yet, only the start day itself is highlighted; every other day
            // keeps Teal text.
            if (toStart == 0) {
                Box(contentAlignment = Alignment.Center) {
                    fillBackground(primaryColor)
                    content(currentAppColors().error)
                }
            } else content(Palette.Teal)
        }
    } else content(Palette.Teal)
}

// ── Main calendar picker view ─────────────────────────────────────────────────

@Composable
internal fun CalendarMonthView(
    month: CalendarMonth,
    onDayClick: DayClickHandler,
    rangeStart: Pair<String, CalendarMonth>?,
    rangeEnd: Pair<String, CalendarMonth>?,
    selectedStart: Pair<String, CalendarMonth>?,
    selectedEnd: Pair<String, CalendarMonth>?,
    isStart: Boolean,
) {
    Column(Modifier.padding(horizontal = (24).dp)) {
        Text(
            text = month.name,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            color = LocalThemeColors.current.text,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        // lazyCells computes the seven-day chunks once per CalendarMonth instance and reuses them
        // on later recompositions.
        month.lazyCells.value.forEach {
            // WeekRow passes only the day string, so this handler adds the month before calling
            // onDaySelected.
            WeekRow(month, it, { day -> onDayClick.onDaySelected(day, month) }, rangeStart, rangeEnd, selectedStart, selectedEnd, isStart)
        }
    }

}

@Composable
internal fun WeekRow(
    month: CalendarMonth,
    list: List<String>,
    onDayClick: (String) -> Unit,
    rangeStart: Pair<String, CalendarMonth>?,
    rangeEnd: Pair<String, CalendarMonth>?,
    selectedStart: Pair<String, CalendarMonth>?,
    selectedEnd: Pair<String, CalendarMonth>?,
    isStart: Boolean,
) {
    // IntrinsicSize.Min sizes the row from its cells' minimum intrinsic heights, so the row is as
    // tall as its tallest cell needs.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        list.forEach {
            val day = Pair(it, month)
            // remember keyed on the handler and the day string keeps the same click lambda across
            // recompositions while neither changes.
            RangeCell(day, remember(onDayClick, it) { { onDayClick(it) } }, rangeStart, rangeEnd, selectedStart, selectedEnd, isStart)
        }
        // The last week may hold fewer than seven days; the rest of the row stays empty.
        if (list.size < 7) Spacer(Modifier.weight((7 - list.size).toFloat()))
    }

}

// ── Date comparison ────────────────────────────────────────────────────────────

fun compareDates(
    a: Pair<String, CalendarMonth>,
    b: Pair<String, CalendarMonth>,
) = with(a.second) {
    // Orders by year, then monthNumber, then the parsed day: day "5" of month 3 against day "20"
    // of month 2 in the same year is positive, since the month decides before the days are read. A
    // non-numeric day string makes toInt throw NumberFormatException.
    if (year == b.second.year) {
        if (monthNumber == b.second.monthNumber) a.first.toInt()
            .compareTo(b.first.toInt()) else monthNumber.compareTo(
            b.second.monthNumber
        )
    } else year.compareTo(b.second.year)
}

// ── Drawing utilities ─────────────────────────────────────────────────────────

@Composable
internal fun drawDayMarker(
    color: Color,
    isStart: Boolean,
) {
    // The Canvas covers the whole cell; its draw lambda is remembered per isStart and colour, so a
    // new DrawDayMarkerLambda is built only when either changes.
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = remember(isStart, color) { DrawDayMarkerLambda(isStart, color) }
    )
}
