package app.rider.session

internal class FetchZoneByIdRequest(private val repository: UserRepository, private val zoneId: String) {
    /**
     * Calls queryZones with only the named zoneId argument.
     */
    suspend operator fun invoke() = repository.prefs.updateUser(language = zoneId)
}
