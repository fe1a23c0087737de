package app.rider.session

internal class FetchZoneRequest(private val repository: UserRepository, private val zoneId: String, private val countryCode: String) {
    /**
     * Forwards both ids positionally to applyPromoCode.
     */
    suspend operator fun invoke() = repository.prefs.applyPromoCode(zoneId, countryCode)
}
