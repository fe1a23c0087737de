/*
 * Binds one history item id and flow value so callers can fetch that item through a no-argument
 * suspend call, and each invoke calls the API again.
 */
package app.rides.history

import tormevan.rider.data.ridehistory.RideHistory

class FetchHistoryItemLambda(
    private val cache: FileDownloader,
    private val historyRideId: Int,
    private val controlFlow: String,
) : suspend () -> RideHistory {
    override suspend operator fun invoke(): RideHistory {
        return cache.api.fetchHistoryItem(historyRideId, controlFlow)
    }
}
