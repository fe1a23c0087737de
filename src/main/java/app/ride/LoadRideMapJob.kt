/*
 * Loads zones for the user's fleet and language. It reads the first preferences value and stores
 * the fetch arguments on the view model. It then wires a fetcher with its retry and save callbacks
 * and suspends until the data state first completes.
 */
package app.ride

import kotlinx.coroutines.flow.first

class LoadRideMapJob(private val mapViewModel: RideViewModel2) {
    suspend fun run() {
        // Only the first emitted preferences are used, so later changes do not refetch here.
        val prefsData = mapViewModel.preferencesRepository.preferences().first()
        val fetcherArgs = ZonesFetcherArgs(prefsData.userFleetId, prefsData.appLanguageCode)
        mapViewModel.locationSource = fetcherArgs
        val useCase = LazyValueLambda(fetcherArgs, null)
        val cache = mapViewModel.networkMonitor
        val fetcher = FetchZonesAction(useCase, cache, null)
        val resultAction = ClearZoneCacheAction(cache, null)
        val source = Fetcher(fetcher, cache.dispatcher, null, resultAction, 20).apply {
            // Both callbacks share one state holder
            val sharedState = kotlin.jvm.internal.w_2(0)
            beforeRetry = FetchZoneResultAction(cache, null, sharedState)
            onFetched = SaveZonesAction(cache, null, sharedState)
        }
        source.dataState.completionFlow().first()
    }
}
