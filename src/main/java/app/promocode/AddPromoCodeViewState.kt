package app.promocode

import app.lifecycle.ui.ScanState
import dialog.PromoCodeRedeemedDialogData

/**
 * State of the add promo code screen.
 */
data class AddPromoCodeViewState(
    val isSubmitButtonLoading: Boolean,
    val promoCodeRedeemedDialogData: PromoCodeRedeemedDialogData,
    override val dialog: Any? = null,
) : ScanState
