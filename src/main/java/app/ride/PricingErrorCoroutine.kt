/*
 * Handles one ride error. Only an API error with code pricing_pkg_not_applies is consumed and
 * returns true; any other error returns false untouched.
 */
package app.ride

import app.dialog.DialogFactory
import app.network.ApiException
import app.rent.ClickActionLambda
import tormevan.core.ui.screens.apierror.DialogArgs

class PricingErrorCoroutine(
    private val error: Throwable,
    private val onDismiss: ClickActionLambda,
    private val controller: RideController,
) {

    suspend fun run(): Boolean {
        if (error !is ApiException) {
            return false
        }
        val errorResponse = error.errorResponse
        if (errorResponse.code != "pricing_pkg_not_applies") {
            return false
        }
        // The dismiss callback runs before any dialog is shown, even when no message follows.
        onDismiss.invoke()
        val message = errorResponse.message
        // A null or empty message skips the dialog, but the error still counts as handled.
        if (!message.isNullOrEmpty()) {
            controller.navigator.navigate(
                DialogFactory.buildDialog(
                    DialogArgs(
                        message = message,
                        messageTitle = errorResponse.messageTitle,
                    ),
                ),
            )
        }
        return true
    }
}
