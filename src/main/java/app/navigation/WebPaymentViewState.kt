package app.navigation

import app.lifecycle.ui.ScanState

data class WebPaymentViewState(
    val isPaymentSuccessDialogVisible: Boolean,
    val isPaymentErrorDialogVisible: Boolean,
    val isPaymentExpiredDialogVisible: Boolean,
) : ScanState {
    // The dialog slot is always empty, but it still counts in the hash and the printed form.
    override fun hashCode(): Int =
        ((isPaymentSuccessDialogVisible.hashCode() * 31 + isPaymentErrorDialogVisible.hashCode()) * 31 +
            isPaymentExpiredDialogVisible.hashCode()) * 31

    /**
     * The dialog always prints as null.
     */
    override fun toString(): String =
        "WebPaymentViewState(isPaymentSuccessDialogVisible=" + isPaymentSuccessDialogVisible +
            ", isPaymentErrorDialogVisible=" + isPaymentErrorDialogVisible +
            ", isPaymentExpiredDialogVisible=" + isPaymentExpiredDialogVisible +
            ", dialog=null)"
}
