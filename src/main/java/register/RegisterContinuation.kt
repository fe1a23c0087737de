package register

suspend fun RegistrationViewModel.register(phoneToken: String) =
    this@register.registrationRepository.registerUser(
        this@register.emailField.value,
        this@register.nameField.value,
        this@register.documentsFlow.value,
        (if (this@register.isRiderActive.value.value?.marketingEmailsCheckboxEnabled == true) this@register.marketingChecked else null),
        phoneToken
    )
