/*
 * Ends the resend countdown. It takes the OTP state derived from the incoming state and swaps the
 * button text for the resend label. timerSeconds is left as it was.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

/* compiled from: lambda */
internal class ResendCodeTimerFinish(private val viewModel: SNSEkycViewModel) : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(state: SNSEkycViewModel.State): SNSEkycViewModel.State {
        val previous = viewModel.otpStateFrom(state)
        val resendText = viewModel.resourceText("sns_confirmation_code_action_resend")
        return previous.copy(buttonText = resendText)
    }
}
