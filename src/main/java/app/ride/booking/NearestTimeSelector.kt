/*
 * Chooses the selected time from hour:minute strings: an empty list clears it, an existing choice
 * is kept or moved back to an earlier entry, and otherwise the draft place's time or the first
 * time after now wins.
 */
package app.ride.booking

import androidx.compose.runtime.MutableState
import app.maps.ui.TaxiMapViewModel
import tormevan.rider.data.taxi.ScheduledTime
import java.util.Calendar
import kotlin.math.max

suspend fun NearestTimeSelector(
    times: List<ScheduledTime>,
    viewModel: TaxiMapViewModel,
    selectedTime: MutableState<ScheduledTime?>
) {
    if (times.isEmpty()) {
        selectedTime.value = null
    } else if (selectedTime.value != null) {
        val selectedValue = selectedTime.value!!.value
        val selectedHour = selectedValue.split(":")
        val values = times.map { it.value.split(":") }
        for (i in values.indices) {
            val dst = values[i]
            // An exact hour and minute match leaves the current selection unchanged.
            if (dst[0] == selectedHour[0] && dst[1] == selectedHour[1]) {
                return
            }
            if (dst[0].toInt() > selectedHour[0].toInt() ||
                (dst[0].toInt() == selectedHour[0].toInt() && dst[1].toInt() >= selectedHour[1].toInt())
            ) {
                // At the first later time, selects the entry before it, or entry 0 at index 0;
                // e.g. selected 10:15 with 10:00, 10:30 picks 10:00.
                selectedTime.value = times[max(i - 1, 0)]
                return
            }
        }
    } else {
        val place = viewModel.placesState.draft.value
        place?.time?.let {
            selectedTime.value = it
            return
        }

        val now = Calendar.getInstance()
        val nowHour = now.get(Calendar.HOUR_OF_DAY)
        val nowMinute = now.get(Calendar.MINUTE)

        // Stays at index 0 when no time is after now.
        var idx = 0
        for (i in times.indices) {
            val dst = times[i].value.split(":")
            val hour = dst[0].toInt()
            val minute = dst[1].toInt()
            if (hour > nowHour || (hour == nowHour && minute > nowMinute)) {
                idx = i
                break
            }
        }
        selectedTime.value = times[idx]
    }
}
