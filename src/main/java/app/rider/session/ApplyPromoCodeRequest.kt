package app.rider.session

internal class ApplyPromoCodeRequest(private val repository: UserRepository, private val promoCode: String, private val type: String) {
    /**
     * Forwards the code and its type positionally to applyPromoCode.
     */
    suspend operator fun invoke() = repository.userApi.applyPromoCode(promoCode, type)
}
