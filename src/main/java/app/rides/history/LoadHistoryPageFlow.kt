package app.rides.history

import app.cache3.Fetcher
import kotlinx.coroutines.flow.first
import tormevan.rider.data.ridehistory.RideHistoryListResponse

class LoadHistoryPageFlow(
    private val cache: FileDownloader,
    private val controlFlow: String,
) : suspend (Int) -> RideHistoryListResponse {
    /**
     * Returns only the first emitted result of the fetch; a fetch answered 401 runs cleaner.w()
     * first, and with any other failure no page comes (a failure thrown into the paging would end
     * the app).
     */
    override suspend operator fun invoke(pageNumber: Int): RideHistoryListResponse {
        val dataFlow = Fetcher<RideHistoryListResponse>(
            primaryFetch = { cache.api.fetchHistoryPage(pageNumber, controlFlow) },
            dispatcher = cache.dispatcher,
            onUnauthorized = { cache.cleaner.w() }
        ).dataState.first()
        return dataFlow
    }
}
