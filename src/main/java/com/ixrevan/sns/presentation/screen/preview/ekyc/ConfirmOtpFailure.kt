/*
 * Puts an exception onto the OTP state as an error. The timer is set to 0, the button shows the
 * resend label, and appViewModel becomes the navigation button.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.common.SnsErrorMapper
import com.ixrevan.sns.core.data.source.applicant.remote.AppViewModel

internal class ConfirmOtpFailure(
    private val viewModel: SNSEkycViewModel,
    private val exception: Exception,
    private val appViewModel: AppViewModel
) : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(state: SNSEkycViewModel.State): SNSEkycViewModel.State {
        // The base comes from otpState() with no argument, so the state passed to invoke is
        // ignored, unlike in the timer transitions.
        val otpState = viewModel.otpState()
        val error = SnsErrorMapper.toSnsError(exception, viewModel.dataMap())
        val resendText = viewModel.resourceText("sns_confirmation_code_action_resend")
        return otpState.copy(
            buttonText = resendText,
            error = error,
            timerSeconds = 0L,
            navigationButton = appViewModel
        )
    }
}
