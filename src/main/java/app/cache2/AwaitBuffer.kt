package app.cache2

/**
 * Suspend task that waits on the repository's monitor.
 */
class AwaitBuffer(private val owner: PageRepository) {
    /**
     * Any exception or cancellation from w() propagates straight to the caller.
     */
    suspend operator fun invoke() {
        owner.monitor.w()
    }
}
