package app.rider.session

internal class SubmitZoneRequest(private val repository: UserRepository, private val zoneId: String, private val zoneName: String, private val countryCode: String, private val regionCode: String, private val timestamp: String) {
    /**
     * All five strings go positionally to verifyPhoneCode; order must match its parameters.
     */
    suspend operator fun invoke() = repository.prefs.verifyPhoneCode(zoneId, zoneName, countryCode, regionCode, timestamp)
}
