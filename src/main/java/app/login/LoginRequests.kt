package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

/**
 * Asks the server for a sign-in code by SMS for the phone [dialCode] + [phone], in the steps of
 * the request holder: the continue button loads ([LoginNavigationLambda]), the code request
 * ([RemoteFetch]), then on success the phone confirmation opens ([SmsRequestLambda]; a phone the
 * server answers with goes to [onPhone]), or on failure [ApiErrorHandler] decides.
 */
@Suppress("UNCHECKED_CAST")
fun requestLoginCode(viewModel: LoginViewModel, dialCode: String, phone: String, onPhone: (String) -> Unit): Job =
    viewModel.session.launchWithDefaults(
        viewModel.viewModelScope,
        start = LoginNavigationLambda(viewModel, null) as suspend () -> Any?,
        block = { RemoteFetch(viewModel, dialCode, phone) },
        onSuccess = SmsRequestLambda(viewModel, dialCode, phone, onPhone, null) as suspend (Any?) -> Any?,
        onFailure = { error -> ApiErrorHandler(error, viewModel) },
    )
