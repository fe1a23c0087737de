package app.cache2

/**
 * Suspend task that waits on the repository's monitor.
 */
class AwaitSignal(private val owner: PageRepository) {
    /**
     * Suspends until the monitor's w() returns; it never inspects any result.
     */
    suspend operator fun invoke() {
        owner.monitor.w()
    }
}
