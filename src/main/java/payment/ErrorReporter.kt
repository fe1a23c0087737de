package payment

import app.navigation3.NavigationChannel
import dialogs.DialogFactory
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Shows the server's error answers to the rider: the message dialog (apiErrorRoute) with the
 * answer's title and message, opened through the app's navigation channel.
 */
class ErrorReporter(private val navigationChannel: NavigationChannel) {
    fun showError(title: String?, message: String?) {
        navigationChannel.navigate(DialogFactory.create(DialogArgs(message = message, title = title), null, true))
    }

    /** The same as [showError], under the name some callers use. */
    fun report(title: String?, message: String?) = showError(title, message)
}
