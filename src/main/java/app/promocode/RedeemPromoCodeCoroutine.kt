package app.promocode

import kotlin.coroutines.Continuation

internal class RedeemPromoCodeCoroutine(
    private val viewModel: PromoCodeViewModel,
    private val promoCode: String?,
    private val secondaryCode: String?,
    continuation: Continuation<Unit>?,
) : suspend () -> Any? {
    /**
     * An explicit code wins; null means use the code in the saved state.
     */
    override suspend fun invoke(): Any? {
        // Falls back to the code currently entered on the screen.
        val promoCode = this.promoCode ?: viewModel._promoCode
        val userRepository = viewModel.userRepository
        // The secondary code (the kind of the code) is passed through; null reads as a typed code.
        return userRepository.fetchPromoCode(promoCode, secondaryCode ?: PromoCodeViewModel.TYPED_CODE)
    }
}
