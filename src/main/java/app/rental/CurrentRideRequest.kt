package app.rental

import kotlinx.coroutines.flow.first
import rental.RentalClient
import app.rent.loadZones
import tormevan.rider.data.rent.CurrentRideResponse

/** Loads the rider's current rental (booking or car in use, its vehicle and add-ons). */
class CurrentRideRequest(private val client: RentalClient) : suspend () -> CurrentRideResponse {
    override suspend fun invoke(): CurrentRideResponse = client.getCurrentRide()
}

/**
 * Runs on each loaded current rental before the map sees it: a rental whose zones are not stored
 * yet (first start, another device booked it) has the rental zones loaded, so its pick-up and
 * return zones can be drawn.
 */
class CurrentRideSaver(private val client: RentalClient) : suspend (CurrentRideResponse) -> Unit {
    override suspend fun invoke(response: CurrentRideResponse) {
        if (response.rental == null) return
        if (client.zoneDao.getRentalZones().first().isEmpty()) {
            // as the map's own zone load: on a failure the rental still shows and the next load tries again
            loadZones(client)
        }
    }
}
