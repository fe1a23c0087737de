package app.idverification

import kotlinx.coroutines.delay

/**
 * Waits half a second, then sets the flag to true.
 */
internal suspend fun IdVerificationRequiredViewModel.delayedEnableAction() {
    // Suspends for 500 ms before the flag flips to true.
    delay(500L)
    isLoadingFlow.value = true
}
