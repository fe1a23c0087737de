/*
 * Suspending action that only calls w on the fetcher's cacheClearer.
 */
package app.zones.fetch

class ClearZoneCacheAction(val zonesFetcher : ZonesFetcher) {
    suspend operator fun invoke() {
        zonesFetcher.cacheClearer.w()
    }
}
