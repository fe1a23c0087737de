/*
 * Waits 100 milliseconds, then publishes the given time list into the supplied mutable state.
 */
package app.ride.booking

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tormevan.rider.data.taxi.ScheduledTime

suspend fun DelayedTimesUpdate(
    times: List<ScheduledTime>,
    selectedTime: MutableState<List<ScheduledTime>>
) {
    delay(100)
    selectedTime.value = times
}
