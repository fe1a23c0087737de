package app.cache2

/**
 * Suspend task that loads the scheduled rides through the repository's API.
 */
class GetScheduledRidesCall(private val owner: PageRepository) {
    /**
     * Takes no arguments, so every invocation makes an identical request through owner.api.
     */
    suspend operator fun invoke() = owner.api.getScheduledRides()
}
