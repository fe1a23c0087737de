/*
 * Verifies an entered code for an identifier. It clears any old error, shows progress and passes
 * both values to verifyCodeUseCase. On success the response goes to handleResponse. On failure the
 * error is reported and shown as a text message. In both cases progress is hidden afterwards, and
 * other exceptions go to throwError with the tag.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.log.AppLogger
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.getErrorDescription
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// Checks the entered code; runs on the view model scope.
internal class CheckCodeCoroutine(
    private val snsViewModel: SNSViewModel<*>,
    private val tag: String,
    private val viewModel: SNSVerificationStepViewModel,
    private val identifier: String,
    private val code: String,
) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        try {
            // Clearing the error before progress appears means a retry does not keep showing the
            // last failure's message.
            viewModel.setErrorMessage(null)
            viewModel.showProgress(true)
            val result = viewModel.verifyCodeUseCase.requestCode(identifier, code)
            result.onSuccess {
                viewModel.handleResponse(it)
                viewModel.showProgress(false)
            }.onFailure {
                viewModel.onError(it)
                viewModel.setErrorMessage(getErrorDescription(it, viewModel.loadDynamicData()))
                viewModel.showProgress(false)
            }
        } catch (e: CancellationException) {
            // Here the scope is used only to build the log tag.
            AppLogger.d(logTag(scope), "CancellationException happened")
        } catch (e: Exception) {
            snsViewModel.throwError(e, tag)
        }
    }
}
