package register

import app.ui.composables.MappingFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import validation.NameValidation
import validation.TermsValidation

// Combines the field and document validation flows and collects them until cancelled.
suspend fun RegistrationViewModel.submit() {
    // Captures the current rider state once, so later changes to isRiderActive do not feed this
    // flow.
    val mappingFlow = MappingFlow(this@submit.isRiderActive.value, 27)
    val schedulePicker: SchedulePicker = SchedulePicker(this@submit)
    val fieldsState = combine(
        this@submit.emailErrorFlow,
        this@submit.phoneErrorFlow,
        this@submit.nameErrorFlow,
        NameValidation
    )
    val documentsState = combine(
        mappingFlow,
        this@submit.documentsFlow,
        this@submit.termsCheckedFlow,
        TermsValidation
    )
    // collect() with no action only drives the upstream flows; this suspends until the scope is
    // cancelled.
    combine(fieldsState, documentsState, schedulePicker).collect()
}
