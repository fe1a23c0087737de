package app.cache2

/**
 * Suspend task that waits on the repository's monitor.
 */
class AwaitChannel(private val owner: PageRepository) {
    /**
     * Each invocation waits again; no state is kept between calls here.
     */
    suspend operator fun invoke() {
        owner.monitor.w()
    }
}
