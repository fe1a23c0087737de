package app.phoneconfirmation

import app.lifecycle.ui.ScanState

/** The phone confirmation screen: the resend and continue buttons. */
data class PhoneConfirmationViewState(
    val isResendLoading: Boolean = false,
    val isContinueButtonLoading: Boolean = false,
    val isContinueButtonEnabled: Boolean = false,
) : ScanState
