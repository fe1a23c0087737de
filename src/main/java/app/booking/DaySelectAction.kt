/*
 * Replaces the date part of dateTime with dateState's year and month and the day parsed from
 * dayText, keeping the current hour and minute; for example, dayText "15" with a stored 09:30
 * gives day 15 at 09:30.
 */
package app.booking

import androidx.compose.runtime.MutableState as W_2
import app.calendar.ui.CalendarMonth
import java.time.LocalDateTime

class DaySelectAction(
    val dateState: CalendarMonth,
    val dayText: String,
    val dateTime: W_2<LocalDateTime>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val year = dateState.year
                // parseInt throws NumberFormatException for non-numeric text, and LocalDateTime.of
                // throws DateTimeException when the day does not exist in that month; dateTime is
                // then left unchanged.
                val day = Integer.parseInt(dayText)
                val hour = dateTime.value.hour
                val minute = dateTime.value.minute
                dateTime.value = LocalDateTime.of(year, dateState.monthNumber, day, hour, minute)
            }
            else -> {
                val year = dateState.year
                val day = Integer.parseInt(dayText)
                val hour = dateTime.value.hour
                val minute = dateTime.value.minute
                dateTime.value = LocalDateTime.of(year, dateState.monthNumber, day, hour, minute)
            }
        }
    }
}
