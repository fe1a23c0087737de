package app.ui.time

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import tormevan.rider.data.app.RiderSettings

/** The step of the calendar's time pickers, in minutes (the server's rental_calendar_time_frame_minutes). */
val RiderSettings.timePickerInterval: Int
    get() = rentalCalendarMinuteIncrement

/** How the calendar's time pickers write a time. */
val RiderSettings.timePickerFormat: String
    get() = "HH:mm"

/**
 * The time of [value], written with [format]; a tap lists the times of the day every [interval]
 * minutes, and the one picked replaces the time of [value] (the date stays): [onValueChange], then
 * [onValueSelected], get the new value.
 */
@Composable
fun TimePickerField(
    value: LocalDateTime,
    interval: Int,
    onValueChange: (LocalDateTime) -> Unit,
    onValueSelected: (LocalDateTime) -> Unit,
    format: String,
) {
    val formatter = remember(format) { DateTimeFormatter.ofPattern(format) }
    val times = remember(interval) {
        val step = interval.coerceIn(1, 24 * 60).toLong()
        (0 until (24 * 60 / step).toInt()).map { LocalTime.MIDNIGHT.plusMinutes(it * step) }
    }
    var expanded by remember { mutableStateOf(false) }
    Box {
        Text(
            text = value.format(formatter),
            modifier = Modifier.clickable { expanded = true }.padding(horizontal = 16.dp, vertical = 8.dp),
            fontSize = 16.sp,
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, modifier = Modifier.heightIn(max = 280.dp)) {
            times.forEach { time ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    val picked = value.with(time)
                    onValueChange(picked)
                    onValueSelected(picked)
                }) {
                    Text(time.format(formatter))
                }
            }
        }
    }
}
