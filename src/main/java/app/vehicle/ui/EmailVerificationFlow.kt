/*
 * Turns each emitted email into onboarding progress: null or blank goes back to primary-field
 * input, and anything else is marked as verifying and looked up.
 */
package app.vehicle.ui

import kotlinx.coroutines.delay
import app.dispatch.MultiFunction1
import app.onboarding.OnboardingStep

class EmailVerificationFlow(
    val onStateChange: MultiFunction1,
    val viewModel: SignupViewModel,
) : suspend (String?) -> Unit {

    override suspend fun invoke(email: String?) {
        if (email == null || email.isBlank()) {
            onStateChange.invoke(OnboardingStep.InputtingPrimaryField)
            return
        }
        // Under collectLatest, a newer email cancels this wait, so only an email that stays
        // unchanged for one second gets checked.
        delay(1000L)
        onStateChange.invoke(OnboardingStep.VerifyingEmail)
        viewModel.lookupEmail(email)
    }
}
