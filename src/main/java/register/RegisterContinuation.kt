/*
 * Registers the user from the email and name texts, current documents and phone token, passing
 * marketing consent only when settings enable its check box.
 */
package register

suspend fun RegistrationViewModel.register(phoneToken: String) =
    this@register.registrationRepository.registerUser(
        this@register.emailField.text,
        this@register.nameField.text,
        this@register.documentsFlow.value,
        (if (this@register.isRiderActive.value.value?.marketingEmailsCheckboxEnabled == true) this@register.marketingChecked else null),
        phoneToken
    )
