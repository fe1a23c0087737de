/*
 * Renders the registration screen from observed states once they are ready. invoke() calls
 * RegistrationScreen only when settings, country and locale are non-null and translations has
 * entries. Each callback is a router bound to viewModel with a method name, JVM signature and
 * index, so the screen receives plain functions that forward to RegistrationViewModel. The
 * continue button gets a ContinueActionRouter with opIndex 0.
 */
package register

import L0.T0_2
import L0.W_2
import clicks.ClickActionRouter
import common.TextFieldState
import country.Country
import inputs.ValueChangeRouter
import java.io.File
import locale.LocaleConfig
import tormevan.rider.data.app.RiderSettings
import screens.RegistrationScreenKt
import translations.Translations
import web.WebPageOpener

class LoginFormContent(
    val viewModel: RegistrationViewModel,
    onOpenWebPage: WebPageOpener,
    settingsState: W_2<*>,
    translationsState: W_2<*>,
    countryState: W_2<*>,
    localeState: W_2<*>,
    nameFieldState: W_2<*>,
    emailFieldState: W_2<*>,
    phoneFieldState: W_2<*>,
    uiState: W_2<*>,
    termsCheckedState: W_2<*>,
    marketingCheckedState: W_2<*>,
) : kotlin.jvm.internal.l<Any?>(3), ig.e_2<Any?, Any?, Any?, Any?> {
    /**
     * This is stored as a Function1 and cast back to WebPageOpener when passed to
     * RegistrationScreen. The cast holds because the val is only set from the WebPageOpener
     * constructor argument.
     */
    val onOpenWebPage: Function1<Any?, Any?> = onOpenWebPage
    /**
     * Each state arrives as W_2 and is stored as T0_2. Only its value is read, and only inside
     * invoke().
     */
    val settingsState: T0_2<*> = settingsState
    val translationsState: T0_2<*> = translationsState
    val countryState: T0_2<*> = countryState
    val localeState: T0_2<*> = localeState
    val nameFieldState: T0_2<*> = nameFieldState
    val emailFieldState: T0_2<*> = emailFieldState
    val phoneFieldState: T0_2<*> = phoneFieldState
    val uiState: T0_2<*> = uiState
    val termsCheckedState: T0_2<*> = termsCheckedState
    val marketingCheckedState: T0_2<*> = marketingCheckedState

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as s0.x_2
        val composer = composerArg as L0.m_2
        var changed = (changedArg as Number).toInt()
        // When none of the bits under 0xe are set, they are filled from composer.g(scope): 4 if it
        // returns true, 2 otherwise.
        if ((changed and 0xe) == 0) {
            changed = changed or if ((composer as L0.q_2).g(scope)) 4 else 2
        }
        // If the bits under 0x5b equal exactly 18 and G() returns true, only U() runs and no state
        // is read. For example, changed = 18 keeps 18 after both masks and reaches the G() test.
        if ((changed and 0x5b) == 18 && (composer as L0.q_2).G()) {
            (composer as L0.q_2).U()
        } else {
            val settingsState = this.settingsState
            // Checks run in the order settings, translations, country, locale. Any failure ends
            // invoke() with nothing rendered.
            if ((settingsState.value as RiderSettings?) != null) {
                val translationsState = this.translationsState
                if (!(translationsState.value as Translations).entries.isEmpty()) {
                    val countryState = this.countryState
                    if ((countryState.value as Country?) != null) {
                        val localeState = this.localeState
                        if ((localeState.value as LocaleConfig?) != null) {
                            // The non-null casts rely on the checks above. The name, email and
                            // phone field states get no such check, so a null value there throws
                            // on its cast.
                            val translations = translationsState.value as Translations
                            val settings = settingsState.value as RiderSettings
                            val locale = localeState.value as LocaleConfig
                            val nameField = nameFieldState.value as TextFieldState
                            // Routers are built anew on every invoke() call, each with viewModel
                            // as receiver and a fixed index.
                            val onNameChange = ValueChangeRouter(1, viewModel, RegistrationViewModel::class.java, "onNameChange", "onNameChange(Ljava/lang/String;)V", 0, 23)
                            val emailField = emailFieldState.value as TextFieldState
                            val onEmailChange = ValueChangeRouter(1, viewModel, RegistrationViewModel::class.java, "onEmailChange", "onEmailChange(Ljava/lang/String;)V", 0, 24)
                            val onChooseCountryClick = ClickActionRouter(0, viewModel, RegistrationViewModel::class.java, "onChooseCountryClick", "onChooseCountryClick()V", 0, 27)
                            val country = countryState.value as Country
                            val countryForCode = countryState.value as Country
                            val phoneField = phoneFieldState.value as TextFieldState
                            val onPhoneNumberChange = ValueChangeRouter(1, viewModel, RegistrationViewModel::class.java, "onPhoneNumberChange", "onPhoneNumberChange(Ljava/lang/String;)V", 0, 25)
                            val uiState = this.uiState
                            // documentsStatus, documentsFile, isLoading and isFormValid are each
                            // read from uiState.value separately.
                            val documentsStatus = (uiState.value as RegistrationState).documentsStatus
                            val onAddDocumentsClick = ClickActionRouter(0, viewModel, RegistrationViewModel::class.java, "onAddDocumentsClick", "onAddDocumentsClick()V", 0, 28)
                            val onRemoveDocumentsClick = ClickActionRouter(0, viewModel, RegistrationViewModel::class.java, "onRemoveDocumentsClick", "onRemoveDocumentsClick()V", 0, 29)
                            val documentsFile: File? = (uiState.value as RegistrationState).documentsFile
                            val termsChecked = termsCheckedState.value as Boolean
                            val onTermsChange = ValueChangeRouter(1, viewModel, RegistrationViewModel::class.java, "onTermsCheckboxCheckedChange", "onTermsCheckboxCheckedChange(Z)V", 0, 26)
                            val marketingChecked = marketingCheckedState.value as Boolean
                            val onMarketingChange = ValueChangeRouter(1, viewModel, RegistrationViewModel::class.java, "onMarketingEmailsCheckedChange", "onMarketingEmailsCheckedChange(Z)V", 0, 27)
                            val isLoading = (uiState.value as RegistrationState).isLoading
                            val isFormValid = (uiState.value as RegistrationState).isFormValid
                            // opIndex 0 selects the ContinueActionRouter branch that checks the
                            // form, marks field errors, and then registers or completes
                            // registration.
                            val onContinueClick = ContinueActionRouter(0, viewModel, RegistrationViewModel::class.java, "onContinueButtonClick", "onContinueButtonClick()V", 0, 0)
                            val onLoginClick = ClickActionRouter(0, viewModel, RegistrationViewModel::class.java, "onLoginClick", "onLoginClick()V", 0, 26)
                            // country and countryForCode come from the same state. The trailing
                            // arguments pass changed's bits under 0xe with 0x40 added, followed by
                            // two fixed values.
                            RegistrationScreenKt.RegistrationScreen(
                                scope,
                                translations,
                                nameField,
                                onNameChange,
                                emailField,
                                onEmailChange,
                                onChooseCountryClick,
                                country.flagRes,
                                countryForCode.dialCode,
                                phoneField,
                                onPhoneNumberChange,
                                documentsStatus,
                                onAddDocumentsClick,
                                onRemoveDocumentsClick,
                                documentsFile,
                                termsChecked,
                                onTermsChange,
                                onOpenWebPage as WebPageOpener,
                                marketingChecked,
                                onMarketingChange,
                                isLoading,
                                onContinueClick,
                                isFormValid,
                                onLoginClick,
                                settings,
                                locale,
                                composer,
                                (changed and 0xe) or 0x40,
                                32768,
                                294912,
                            )
                        }
                    }
                }
            }
        }
        return Uf.w_2.a
    }
}
