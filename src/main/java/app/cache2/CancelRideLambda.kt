/*
 * Cancels the ride with the stored id through the taxi API, returning nothing.
 */
package app.cache2

class CancelRideLambda(val repository: PageRepository, val rideId: Int) {
    suspend operator fun invoke() {
        repository.taxiApi.cancelRide(rideId)
    }
}
