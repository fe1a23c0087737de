package app.rides.history

import app.cache3.Fetcher
import flowutil.toResultFlow
import kotlinx.coroutines.flow.first
import tormevan.rider.data.ridehistory.RideHistoryListResponse

class LoadHistoryPageFlow(
    private val cache: FileDownloader,
    private val controlFlow: String,
) {
    /**
     * Returns only the first emitted result of the fetch; a failing fetch runs cleaner.w() first.
     */
    suspend operator fun invoke(pageNumber: Int): RideHistoryListResponse {
        val dataFlow = Fetcher<RideHistoryListResponse>(
            primaryFetch = { cache.api.fetchHistoryPage(pageNumber, controlFlow) },
            dispatcher = cache.dispatcher,
            onError = { cache.cleaner.w() }
        ).dataState.toResultFlow().first()
        return dataFlow
    }
}
