package app.carlist

import app.errors.ApiFailure
import dialogs.DialogFactory
import app.navigation3.PopBackStackUpToCommand
import tormevan.core.ui.screens.apierror.DialogArgs

/** Handles a "RESET" API error by leaving the car list and showing the error dialog. */
internal suspend fun CarListViewModel.resetErrorHandler(throwable: Throwable): Boolean {
    var handled = false
    // Only an API failure with code "RESET" is handled. Every other throwable returns false.
    if (throwable is ApiFailure && throwable.response.code == "RESET") {
        // The car list is popped before the error dialog is opened on top.
        navigationHandler.navigate(
            PopBackStackUpToCommand("carListRoute/{argumentPlaceholder}", true)
        )

        val error = throwable.response
        val command = DialogFactory.create(
            DialogArgs(
                title = error.messageTitle,
                message = error.message
            )
        )
        navigationHandler.navigate(command)
        handled = true
    }

    // The result is cleared for every throwable, whether it was handled or not.
    result.value = Pair(null, null)
    return handled
}
