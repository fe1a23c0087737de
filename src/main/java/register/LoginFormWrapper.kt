/*
 * Holds every argument of one RegistrationScreen call and replays that call when invoked with a
 * composer, first passing the three stored flag ints through L0.r_2.f0. The arguments keep
 * LoginFormContent's order. So formState fills the name-field slot, nameState the email slot,
 * phoneFlags the documents-status slot, countries the web-page opener slot, loginEnabled the
 * form-valid slot and countryPickerState the locale slot.
 */
package register

import clicks.ClickActionRouter
import common.TextFieldState
import inputs.ValueChangeRouter
import java.io.File
import locale.LocaleConfig
import tormevan.rider.data.app.RiderSettings
import screens.RegistrationScreenKt
import translations.Translations
import web.WebPageOpener

class LoginFormWrapper(
    val modifier: s0.x_2,
    val settingsState: Translations,
    val formState: TextFieldState,
    onNameChange: ValueChangeRouter,
    val nameState: TextFieldState,
    onEmailChange: ValueChangeRouter,
    onChooseCountry: ClickActionRouter,
    val countryFlags: Int,
    val countryCode: String,
    val phoneNumberState: TextFieldState,
    onPhoneNumberChange: ValueChangeRouter,
    val phoneFlags: Int,
    onAddDocuments: ClickActionRouter,
    onRemoveDocuments: ClickActionRouter,
    val documents: File?,
    val termsChecked: Boolean,
    onTermsChange: ValueChangeRouter,
    countries: WebPageOpener,
    val marketingChecked: Boolean,
    onMarketingChange: ValueChangeRouter,
    val busy: Boolean,
    onContinueClick: ContinueActionRouter,
    val loginEnabled: Boolean,
    onLoginClick: ClickActionRouter,
    val settings: RiderSettings,
    val countryPickerState: LocaleConfig,
    val onCountryPickerFlags: Int,
    val dirtyBits: Int,
    val dirtyBits2: Int,
) : kotlin.jvm.internal.l<Any?>(2), ig.d_2<Any?, Any?, Any?> {
    /**
     * Callbacks are stored under function types and cast back to their router classes in invoke().
     * Each cast holds because the field is assigned only from the matching constructor argument.
     */
    val onNameChange: Function1<Any?, Any?> = onNameChange
    val onEmailChange: Function1<Any?, Any?> = onEmailChange
    val onChooseCountry: ig.a_2<Any?> = onChooseCountry
    val onPhoneNumberChange: Function1<Any?, Any?> = onPhoneNumberChange
    val onAddDocuments: ig.a_2<Any?> = onAddDocuments
    val onRemoveDocuments: ig.a_2<Any?> = onRemoveDocuments
    val onTermsChange: Function1<Any?, Any?> = onTermsChange
    val countries: Function1<Any?, Any?> = countries
    val onMarketingChange: Function1<Any?, Any?> = onMarketingChange
    val onContinueClick: ig.a_2<Any?> = onContinueClick
    val onLoginClick: ig.a_2<Any?> = onLoginClick

    /**
     * p2 only has to be a Number; its value is converted and then discarded. The call therefore
     * depends only on the stored fields and the composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        // onCountryPickerFlags has bit 1 set before it goes to f0, while dirtyBits and dirtyBits2
        // are given to f0 as stored. For example, 6 becomes 7.
        val updatedFlags = L0.r_2.f0(onCountryPickerFlags or 1)
        val updatedFlags1 = L0.r_2.f0(dirtyBits)
        val updatedFlags2 = L0.r_2.f0(dirtyBits2)
        RegistrationScreenKt.RegistrationScreen(
            modifier,
            settingsState,
            formState,
            onNameChange as ValueChangeRouter,
            nameState,
            onEmailChange as ValueChangeRouter,
            onChooseCountry as ClickActionRouter,
            countryFlags,
            countryCode,
            phoneNumberState,
            onPhoneNumberChange as ValueChangeRouter,
            phoneFlags,
            onAddDocuments as ClickActionRouter,
            onRemoveDocuments as ClickActionRouter,
            documents,
            termsChecked,
            onTermsChange as ValueChangeRouter,
            countries as WebPageOpener,
            marketingChecked,
            onMarketingChange as ValueChangeRouter,
            busy,
            onContinueClick as ContinueActionRouter,
            loginEnabled,
            onLoginClick as ClickActionRouter,
            settings,
            countryPickerState,
            composer,
            updatedFlags,
            updatedFlags1,
            updatedFlags2,
        )
        return Uf.w_2.a
    }
}
