/*
 * Asks for a verification code to be sent to an identifier. It clears the error and shows progress
 * first. Identifiers of type EMAIL are checked locally before any request is made. A successful
 * response is first passed through handleRequestCodeResponse and then through
 * applyRequestCodeResult. A rejected e-mail and a failed request both set an error and reset the
 * step to INIT.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.log.AppLogger
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.getErrorDescription
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.screen.base.EmailValidator
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// Requests a verification code for the identifier; runs on the view model scope.
internal class RequestCodeCoroutine(
    private val snsViewModel: SNSViewModel<*>,
    private val tag: String,
    private val viewModel: SNSVerificationStepViewModel,
    private val identifier: String,
) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        try {
            viewModel.setErrorMessage(null)
            viewModel.showProgress(true)
            // Only EMAIL identifiers are checked locally. PHONE and UNKNOWN go straight to the
            // request.
            if (viewModel.identifierType == ValidationIdentifierType.EMAIL && !EmailValidator.isValid(identifier)) {
                // Malformed e-mail: show the error without requesting a code
                viewModel.setErrorMessage(
                    viewModel.getLocalizedString("sns_confirmation_contact_email_isNotValid")
                )
                // The early return after the INIT reset means no request is sent for an address
                // that EmailValidator rejects.
                viewModel.setStep(SNSVerificationStepViewModel.Step.INIT)
                viewModel.showProgress(false)
                return
            }
            // The use case gets the type string, for example "email" for EMAIL, not the enum value
            // itself.
            viewModel.requestCodeUseCase.requestCode(viewModel.identifierType.type, identifier).onSuccess {
                viewModel.applyRequestCodeResult(viewModel.handleRequestCodeResponse(it))
                viewModel.showProgress(false)
            }.onFailure {
                viewModel.onError(it)
                viewModel.setErrorMessage(getErrorDescription(it, viewModel.loadDynamicData()))
                // As with an invalid e-mail, a failure goes back to INIT before progress is
                // hidden.
                viewModel.setStep(SNSVerificationStepViewModel.Step.INIT)
                viewModel.showProgress(false)
            }
        } catch (e: CancellationException) {
            AppLogger.d(logTag(scope), "CancellationException happened")
        } catch (e: Exception) {
            snsViewModel.throwError(e, tag)
        }
    }
}
