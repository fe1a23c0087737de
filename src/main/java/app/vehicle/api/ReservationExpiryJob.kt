/*
 * Suspends for delayMillis, then clears the reservation; cancellation during the wait skips
 * clearing.
 */
package app.vehicle.api

import kotlinx.coroutines.delay

internal class ReservationExpiryJob(
    private val delayMillis: Long,
    private val repository: VehicleRideRepository
) {
    suspend fun run() {
        delay(delayMillis)
        repository.reservationState.value = null
    }
}
