/*
 * Turns a failure that carries the "rental_ended" error code into an optional dialog plus a call
 * to resetRental(), returning true. Any other throwable or error code returns false untouched.
 */
package app.rent

import app.errors.ApiFailure as ApiException
import dialogs.DialogFactory
import tormevan.core.ui.screens.apierror.DialogArgs

suspend fun RentMapViewModel.handleRentError(throwable: Throwable): Boolean {
    val apiException = throwable as? ApiException ?: return false
    val error = apiException.response
    if (error.error != "rental_ended") return false
    // An absent or empty message skips the dialog, but the rental is still reset.
    error.message?.takeIf { it.isNotEmpty() }?.let { message ->
        navigator.navigate(
            DialogFactory.create(
                DialogArgs(
                    message = message,
                    title = error.messageTitle
                )
            )
        )
    }
    resetRental()
    return true
}
