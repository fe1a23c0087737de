/*
 * Stores every value and callback of the account form so the whole form can be passed around as
 * one parameterless composable and drawn later by calling it. Invoking it only forwards the stored
 * fields to AccountContent. It reads no state and changes nothing itself, so the form shows new
 * values only when a new instance is built with them.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.lifecycle.ui.EmailFieldState
import app.localization.StringProvider
import app.ui2.AccountContent

class ProfileFormContent(
    val resources: StringProvider,
    val isLoading: Boolean,
    val isSaveButtonEnabled: Boolean,
    val saveButtonLoading: Boolean,
    val onSaveClick: () -> Unit,
    val name: String,
    val onNameChanged: (String) -> Unit,
    val emailState: EmailFieldState,
    val onEmailChanged: (String) -> Unit,
    val phoneNumber: String,
    val isMarketingEmailsEnabled: Boolean,
    val marketingEmailsChecked: Boolean,
    val onMarketingEmailsChanged: (Boolean) -> Unit,
    val marketingEmailsCheckboxEnabled: Boolean,
    val marketingEmailsClickable: Boolean,
    val isDeleteCardButtonVisible: Boolean,
    val onDeleteCardClick: () -> Unit,
    val isDocumentVerificationVisible: Boolean,
    val onDocumentVerificationClick: () -> Unit,
    val onLanguageClick: () -> Unit,
    val onLegalClick: () -> Unit,
    val onLogoutClick: () -> Unit,
    val onDeleteAccountClick: () -> Unit,
    val onBackClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, and many callbacks share the type () -> Unit, so swapping
        // two of them still compiles. Keep this order in step with AccountContent's parameters.
        AccountContent(
            resources, isLoading, isSaveButtonEnabled, saveButtonLoading, onSaveClick,
            name, onNameChanged, emailState, onEmailChanged, phoneNumber,
            isMarketingEmailsEnabled, marketingEmailsChecked, onMarketingEmailsChanged,
            marketingEmailsCheckboxEnabled, marketingEmailsClickable, isDeleteCardButtonVisible, onDeleteCardClick,
            isDocumentVerificationVisible, onDocumentVerificationClick, onLanguageClick, onLegalClick,
            onLogoutClick, onDeleteAccountClick, onBackClick
        )
    }
}
