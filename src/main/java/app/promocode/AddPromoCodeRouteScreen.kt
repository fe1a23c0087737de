package app.promocode

import dialog.PromoCodeRedeemedDialogData

/**
 * What the add promo code screen's view model does to its state: the rider submits a code
 * ([Submit]: the button loads), leaves ([Dismiss]), or the redemption failed ([failure]: the
 * button stops loading).
 */
sealed class AddPromoCodeRouteScreen : (AddPromoCodeViewState) -> AddPromoCodeViewState {
    data object Submit : AddPromoCodeRouteScreen() {
        override fun invoke(state: AddPromoCodeViewState) = state.copy(isSubmitButtonLoading = true)
    }

    data object Dismiss : AddPromoCodeRouteScreen() {
        override fun invoke(state: AddPromoCodeViewState) = state.copy(promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData())
    }

    data object Failure : AddPromoCodeRouteScreen() {
        override fun invoke(state: AddPromoCodeViewState) = state.copy(isSubmitButtonLoading = false)
    }

    companion object {
        @JvmField
        val failure: AddPromoCodeRouteScreen = Failure
    }
}
