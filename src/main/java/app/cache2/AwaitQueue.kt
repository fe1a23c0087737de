package app.cache2

import kotlin.coroutines.Continuation

/**
 * Suspend task that waits on the repository's monitor.
 */
class AwaitQueue(private val owner: PageRepository) : suspend () -> Unit {
    /** As the scheduled rides list builds it (a fetch step with no continuation yet). */
    constructor(owner: PageRepository, continuation: Continuation<*>?) : this(owner)

    /**
     * Suspends only as long as w() does, then returns Unit.
     */
    override suspend operator fun invoke() {
        owner.monitor.w()
    }
}
