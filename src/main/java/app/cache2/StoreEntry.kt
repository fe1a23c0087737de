package app.cache2

/**
 * Suspend task that requests a ride through the repository's API.
 */
class RequestRideCall(private val owner: PageRepository, private val id: String, private val title: String, private val author: String, private val url: String, private val summary: String) {
    /**
     * Passes all five strings unchanged and in order, returning whatever requestRide returns.
     */
    suspend operator fun invoke() = owner.api.requestRide(id, title, author, url, summary)
}
