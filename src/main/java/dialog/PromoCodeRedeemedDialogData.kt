package dialog

/**
 * The dialog shown once a promo code is redeemed: the server's [message]; the dialog is shown
 * while [message] is set.
 */
data class PromoCodeRedeemedDialogData(
    val message: String? = null,
)
