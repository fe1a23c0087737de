/*
 * Applies one countdown tick to the OTP state derived from the incoming state. It stores the
 * remaining seconds and shows them as button text through resendTimerText.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

/* compiled from: lambda */
internal class ResendCodeTimerTick(
    private val viewModel: SNSEkycViewModel,
    private val timerSeconds: Long
) : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(state: SNSEkycViewModel.State): SNSEkycViewModel.State {
        val otpState = viewModel.otpStateFrom(state)
        val timerText = viewModel.resendTimerText(timerSeconds)
        return otpState.copy(buttonText = timerText, timerSeconds = timerSeconds)
    }
}
