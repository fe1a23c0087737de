/*
 * Asks the view model's api to prepare a scheduled ride and returns the first value of the
 * resulting flow; a null schedule sends null date and time.
 */
package app.maps.ui

import kotlinx.coroutines.flow.first

class SubmitScheduledRide(
    private val viewModel: TaxiViewModel,
    private val rideId: String?,
    private val schedule: ScheduleSelection?,
    private val fromId: String,
    private val toId: String
) {
    suspend operator fun invoke() =
       viewModel. api.prepareScheduledRide(rideId, schedule?.date?.value, schedule?.time?.value, fromId,toId).first()
}
