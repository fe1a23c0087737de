package app.login

import app.savedstate.ProfileViewModel
import network.ApiException

/**
 * Only a retryable ApiException counts as network and supplies its code; any other error reports
 * code 0, and showError runs either way.
 */
internal fun ApiErrorHandler(error: Throwable, viewModel: LoginViewModel): Boolean {
    var isNetwork: Boolean
    var code = 0
    if (error is ApiException && error.detail.retryable) {
        isNetwork = true
        code = error.detail.code
    } else {
        isNetwork = false
    }
    viewModel.showError(null, ProfileViewModel(1, code))
    return isNetwork
}
