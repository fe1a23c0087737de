/*
 * Holds everything the profile screen shows. The update lambdas change it only through copy. The
 * dialog property comes from ScanState and defaults to null.
 */
package app.profile

import app.lifecycle.ui.EmailFieldState
import app.lifecycle.ui.ScanState

data class ProfileViewState(
    val isLoading: Boolean,
    val isSaveButtonEnabled: Boolean,
    val saveButtonLoading: Boolean,
    val name: String,
    val emailTextField: EmailFieldState,
    val phoneNumberLabel: String,
    val phoneNumber: String,
    val showDocumentVerificationRow: Boolean,

    val agreeMarketing: Boolean,
    val isAgreeMarketingClickable: Boolean,
    val isAgreeMarketingLoading: Boolean,

    val isCardAdded: Boolean,

    val marketingEmailsCheckboxEnabled: Boolean,

    override val dialog: Unit? = null
) : ScanState
