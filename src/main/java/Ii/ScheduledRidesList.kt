package Ii

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tormevan.rider.data.taxi.TaxiScheduledRidesResponse

/** The scheduled rides list of [CancelTaxiBookingViewModel]. */
object ScheduledRidesList {
    /** The rides of each fetched response, in the server's order. */
    @JvmStatic
    fun rides(responses: Flow<TaxiScheduledRidesResponse>): Flow<Any?> = responses.map { it.scheduledRides }
}
