package app.rider.session

internal class UpdateFlagRequest(private val repository: UserRepository, private val enabled: Boolean) {
    /**
     * Calls queryZones with only the named enabled argument.
     */
    suspend operator fun invoke() = repository.prefs.updateUser(agreeMarketing = enabled)
}
