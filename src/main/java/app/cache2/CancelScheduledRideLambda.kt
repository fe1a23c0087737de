/*
 * Holds a ride id and, when invoked, deletes that scheduled ride through the taxi API, returning
 * the server's response.
 */
package app.cache2

import tormevan.rider.data.taxi.LorneNorScheduledRideResponse

class CancelScheduledRideLambda(val repository: PageRepository, val rideId: Int) {
    suspend operator fun invoke(): LorneNorScheduledRideResponse {
        return repository.taxiApi.cancelScheduledRide(rideId)
    }
}
