package app.multiplex

import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.Routes
import payment.ErrorReporter
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

/**
 * What a screen does when the server says the rider's payment method can not pay: the payment
 * methods screen opens for the flow (SHARING, TAXI, RENTAL...) and the server's message shows.
 */
class AnalyticsTracker(
    @JvmField val kind: Int,
    @JvmField val navigationChannel: NavigationChannel,
    @JvmField val errorReporter: ErrorReporter,
) {
    fun openPaymentMethod(controlFlow: String, message: String?, amount: Long?, title: String?) {
        navigationChannel.navigate(
            NavigateToCommand(
                Routes.route("paymentMethodRoute/{argumentPlaceholder}", PaymentMethodArgs(controlFlow, amount, true)),
                null,
                null,
            )
        )
        if (message != null) {
            errorReporter.showError(title, message)
        }
    }

    fun track(controlFlow: String, message: String?) = openPaymentMethod(controlFlow, message, null, null)
}
