package register


/**
 * Suspends for as long as documentsFlow keeps emitting, counting them in the screen state.
 */
suspend fun RegistrationViewModel.collectState() {
    this@collectState.documentsFlow.collect { documents ->
        runAction(null) { state: RegisterViewState -> state.copy(documentCount = documents.size, documentImage = documents.firstOrNull()) }
    }
}
