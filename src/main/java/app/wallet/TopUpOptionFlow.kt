/*
 * Starts a top-up for the option the user picked. The selected index picks an entry of
 * topUpOptions, and that entry's value, converted to Long, becomes the amount. The amount goes to
 * the payment-method screen when paymentMethodFlow is set, or straight to startPayment.
 */
package app.wallet

import app.camera.compose.PaymentMethodRoutes
import app.ui.composables.asStateSnapshot
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

private suspend fun WalletViewModel.topUpOptionFlow() {
    val state = walletState.asStateSnapshot().first()
    val selectedOption = state.topUpOptions[getSelectedTopUpIndex()].value
    if (state.paymentMethodFlow) {
        val routeArgs = args
        navigationChannel!!.send(
            app.camera.compose.PaymentMethodRoutes.defaultCommand(
                PaymentMethodArgs(
                    controlFlow = routeArgs.controlFlow,
                    amount = selectedOption.toLong(),
                    afterSuccessPopUp = routeArgs.afterSuccessPopUp,
                )
            )
        )
    } else {
        startPayment(selectedOption.toLong())
    }
}
