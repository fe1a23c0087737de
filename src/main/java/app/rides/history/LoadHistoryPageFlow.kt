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
     * first, and any failure is thrown to the caller.
     */
    override suspend operator fun invoke(pageNumber: Int): RideHistoryListResponse {
        val dataFlow = Fetcher<RideHistoryListResponse>(
            primaryFetch = { cache.api.fetchHistoryPage(pageNumber, controlFlow) },
            dispatcher = cache.dispatcher,
            onUnauthorized = { cache.cleaner.w() }
        ).apply { errorHandler = { throw it } }.dataState.first()
        return dataFlow
    }
}
