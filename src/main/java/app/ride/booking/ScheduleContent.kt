/*
 * Lays out the scheduling sheet: a date picker and a time picker side by side over a highlighted
 * band, then a choose button and an outlined cancel button. All lists and selections come from the
 * caller, and every change goes back through the callbacks rather than being stored here. The time
 * picker is shown only when a time is selected and the list is non-empty. Its list reaches the
 * picker through a local state that is updated after a short delay.
 */
package app.ride.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.Dimens.BottomPadding
import app.ui.compose.ScheduleSelector
import app.ride.ui.StyledButton
import app.functional.StringProvider
import uikit.translate
import modifiers.loadingOverlay
import tormevan.rider.data.taxi.ScheduledDate
import tormevan.rider.data.taxi.ScheduledTime

/**
 * Emits the picker box and both buttons straight into the caller's layout, so how they stack
 * depends on the parent scope.
 */
@Composable
fun ScheduleContent(
    strings: StringProvider,
    onChooseClick: () -> Unit,
    isLoading: Boolean,
    onCancelClick: () -> Unit,
    selectedDate: ScheduledDate,
    onDateChange: (ScheduledDate) -> Unit,
    dates: List<ScheduledDate>,
    selectedTime: ScheduledTime?,
    times: List<ScheduledTime>,
    onTimeChange: (ScheduledTime) -> Unit
) {
    Box(
        modifier = Modifier.heightIn(min = 100.dp),
        contentAlignment = Alignment.Center
    ) {
        // Band behind the pickers marking the selected row
        Column {
            Divider(modifier = Modifier.fillMaxWidth(), color = Color.Gray.copy(alpha = 0.2f))
            // The 35 dp gap sets the band's height between the two dividers, and the Box centers
            // the band behind the pickers' middle row.
            Spacer(modifier = Modifier.height(35.dp))
            Divider(modifier = Modifier.fillMaxWidth(), color = Color.Gray.copy(alpha = 0.2f))
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The date picker is always shown and is end-aligned with end padding, so its text
            // sits toward the time column.
            ScheduleSelector(
                modifier = Modifier.weight(1f),
                titleSelector = dateSelector,
                selected = selectedDate,
                onChange = remember(onDateChange) { { date: ScheduledDate -> onDateChange(date) } },
                values = dates,
                alignment = Alignment.CenterEnd,
                contentPadding = PaddingValues(end = 8.dp),
                5,
                visibleItemsCount = 5,
                isInfinite = false,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 25.sp,
                letterSpacing = TextUnit.Unspecified
            )

            if (selectedTime != null && times.isNotEmpty()) {
                // The state is remembered without a key, so it starts with the first list seen and
                // later lists arrive only through the delayed update below.
                val timesState = remember { mutableStateOf(times) }
                // Restarts whenever times changes, which cancels any pending update; after 100 ms
                // the picker receives the new list.
                LaunchedEffect(times) { DelayedTimesUpdate(times, timesState) }
                // The selected value is the caller's time at once, while the values can still be
                // the previous list until the delay ends.
                ScheduleSelector(
                    modifier = Modifier.weight(1f),
                    titleSelector = timeSelector,
                    selected = selectedTime,
                    onChange = remember(onTimeChange) { { time: ScheduledTime -> onTimeChange(time) } },
                    values = timesState.value,
                    alignment = Alignment.CenterStart,
                    contentPadding = PaddingValues(start = 8.dp),
                    30,
                    visibleItemsCount = 5,
                    isInfinite = false,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    lineHeight = 25.sp,
                    letterSpacing = TextUnit.Unspecified
                )
            } else {
                // An empty weighted Box keeps the date picker at half the row width when no time
                // picker is shown.
                Box(modifier = Modifier.weight(1f))
            }
        }

        if (isLoading) {
            // matchParentSize sizes the overlay to the Box, so it covers both pickers and the band
            // while loading.
            Box(modifier = Modifier.loadingOverlay().matchParentSize())
        }
    }

    // Shows its own loading state in step with the overlay; the cancel button below takes no
    // loading flag.
    StyledButton(
        text = translate(strings, "taxi.scheduled.ride.choose.button"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, start = 24.dp, end = 24.dp)
            .heightIn(min = 50.dp),
        onClick = onChooseClick,
        isLoading = isLoading
    )

    // As the last element of the sheet, it carries the shared bottom padding.
    StyledButton(
        text = translate(strings, "prompt_cancel"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, start = 24.dp, end = 24.dp, bottom = BottomPadding)
            .heightIn(min = 50.dp),
        onClick = onCancelClick,
        outlined = true
    )
}
