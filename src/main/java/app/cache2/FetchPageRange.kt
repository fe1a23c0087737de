package app.cache2

/**
 * Suspend task that rates a ride through the repository's API.
 */
class WelnoTiaCall(private val owner: PageRepository, private val start: Int, private val end: Int, private val key: String) {
    /**
     * Forwards all three arguments unchanged in the order they were given.
     */
    suspend operator fun invoke() = owner.api.welnoTia(start, end, key)
}
