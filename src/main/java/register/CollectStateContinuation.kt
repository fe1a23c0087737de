package register

import app.flow.ActionCollector

/**
 * Suspends for as long as documentsFlow keeps emitting, forwarding each value to ActionCollector.
 */
suspend fun RegistrationViewModel.collectState() {
    this@collectState.documentsFlow.collect(
        ActionCollector(18, this@collectState)
    )
}
