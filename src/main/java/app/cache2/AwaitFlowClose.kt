package app.cache2

/**
 * Suspend task that waits on the repository's monitor.
 */
class AwaitFlowClose(private val owner: PageRepository) {
    /**
     * Same wait as AwaitSignal; both share the owner's single monitor instance.
     */
    suspend operator fun invoke() {
        owner.monitor.w()
    }
}
