package app.wallet

import app.core.ViewState

/**
 * A null autoTopUp means the setting is not known yet.
 */
internal data class WalletViewState(
    val paymentSuccessDialog: PaymentSuccessDialog?,
    val autoTopUp: Boolean?,
) : ViewState {

    // This state never carries a general dialog, so it is always reported as null
    override fun toString(): String {
        // The dialog field is fixed as null because this state never holds a general dialog.
        return "WalletViewState(dialog=null, paymentSuccessDialog=" + paymentSuccessDialog + ", autoTopUp=" + autoTopUp + ")";
    }
}
