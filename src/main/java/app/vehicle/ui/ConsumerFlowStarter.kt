package app.vehicle.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import app.dispatch.MultiFunction1

/**
 * Starts email collection; when phone is the last signup field, the phone step runs first.
 */
class ConsumerFlowStarter(
    val viewModel: SignupViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty field list gives null here and takes the email-first path.
        if (viewModel.signupConfig.fields.lastOrNull() != SignupField.Phone) {
            // drop(0) keeps every emission, including the first.
            viewModel.emailInput.drop(0).collectLatest(EmailVerificationFlow(MultiFunction1(17, viewModel), viewModel))
            return
        }
        // With phone as the last field, the phone step runs first and the first emitted email is skipped
        viewModel.awaitPhoneStep()
        viewModel.emailInput.drop(1).collectLatest(EmailVerificationFlow(MultiFunction1(17, viewModel), viewModel))
    }
}
