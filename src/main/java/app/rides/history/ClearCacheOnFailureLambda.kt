/*
 * Wraps the downloader's cleaner.w() call as a suspend function with no arguments.
 */
package app.rides.history

class ClearCacheOnFailureLambda(
    private val cache: FileDownloader
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        cache.cleaner.w()
    }
}
