package app.rides.history

import tormevan.rider.data.ridehistory.RideHistory

class FetchHistoryItemLambda(
    private val cache: FileDownloader,
    private val historyRideId: Int,
    private val controlFlow: String,
) {
    /**
     * Fetches one ride by the id fixed at construction, uncached.
     */
    suspend operator fun invoke(): RideHistory {
        return cache.api.fetchHistoryItem(historyRideId, controlFlow)
    }
}
