/*
 * Builds a Failure screen state from an exception and discards the incoming state. SnsErrorMapper
 * turns the exception into the message, using the view model's data map. The icon is the failure
 * result icon, and progress is switched off.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.common.SnsErrorMapper
import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal class ConfirmOAuthDataFailure(
    private val viewModel: SNSEkycViewModel,
    private val exception: Exception
) : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(state: SNSEkycViewModel.State): SNSEkycViewModel.State {
        // The title falls back to the literal "Error" when the resource has no text. The button
        // text has no fallback and is passed on as is.
        val title = viewModel.resourceText("sns_confirmation_result_ekyc_failure_title") ?: "Error"
        val message = SnsErrorMapper.toSnsError(exception, viewModel.dataMap())
        val drawable = SNSIconHandler.SNSResultIcons.FAILURE.imageName
        val buttonText = viewModel.resourceText("sns_confirmation_result_action_tryAgain")
        return SNSEkycViewModel.State.Failure(
            title = title,
            message = message,
            iconName = drawable,
            buttonText = buttonText,
            showProgress = false
        )
    }
}
