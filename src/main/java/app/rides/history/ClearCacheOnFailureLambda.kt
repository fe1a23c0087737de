package app.rides.history

class ClearCacheOnFailureLambda(
    private val cache: FileDownloader
) {
    /**
     * Runs the same cleanup the fetchers call on error.
     */
    suspend operator fun invoke() {
        cache.cleaner.w()
    }
}
