package app.rider.session

internal class QueryZonesRequest(private val repository: UserRepository, private val key: String?, private val value: String?) {
    /**
     * Forwards key and value positionally to queryZones.
     */
    suspend operator fun invoke() = repository.prefs.updateUser(key, value)
}
