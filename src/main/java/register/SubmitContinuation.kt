package register

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

// Combines the form fields, the settings, the documents and the terms check box into the form's
// validity (ValidateFormState) and collects them until cancelled.
suspend fun RegistrationViewModel.submit() {
    // The settings flow is read once, so the same settings source feeds this flow throughout.
    val settingsFlow = this@submit.isRiderActive.value.filterNotNull()
    val validate = ValidateFormState(this@submit, null)
    val formState = combine(
        listOf(
            this@submit.phoneNumberFieldFlow,
            this@submit.emailFieldFlow,
            this@submit.nameFieldFlow,
            settingsFlow,
            this@submit.documentsFlow,
            this@submit.termsCheckedFlow,
        )
    ) { values -> validate.invoke(values[0], values[1], values[2], values[3], values[4], values[5], null) }
    // collect() with no action only drives the upstream flows; this suspends until the scope is
    // cancelled.
    formState.collect()
}
