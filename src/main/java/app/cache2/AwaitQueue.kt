package app.cache2

/**
 * Suspend task that waits on the repository's monitor.
 */
class AwaitQueue(private val owner: PageRepository) {
    /**
     * Suspends only as long as w() does, then returns Unit.
     */
    suspend operator fun invoke() {
        owner.monitor.w()
    }
}
