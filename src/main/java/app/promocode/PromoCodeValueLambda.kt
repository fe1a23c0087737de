/*
 * Callback whose use depends on kind: kind 0 dismisses the promo code screen, and any other kind
 * returns the entered code.
 */
package app.promocode

internal class PromoCodeValueLambda(private val viewModel: PromoCodeViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
                viewModel.runAction(null, AddPromoCodeRouteScreen.Dismiss)
                Unit
            }
            else -> viewModel._promoCode
        }
    }
}
