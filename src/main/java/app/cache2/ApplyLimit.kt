package app.cache2

/**
 * Suspend task that loads a ride through the repository's API.
 */
class GetRideCall(private val owner: PageRepository, private val limit: Int?, private val forceRefresh: Boolean) {
    /**
     * A null limit is passed through as null rather than replaced here.
     */
    suspend operator fun invoke() = owner.api.getRide(limit, forceRefresh)
}
