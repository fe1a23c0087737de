/*
 * Starts a top-up for requiredAmount from the screen arguments. When paymentMethodFlow is set, it
 * opens the payment-method screen and passes that amount with controlFlow and afterSuccessPopUp.
 * Otherwise it calls startPayment directly with the same amount.
 */
package app.wallet

import app.camera.compose.PaymentMethodRoutes
import app.ui.composables.asStateSnapshot
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

internal suspend fun WalletViewModel.topUpAmountFlow() {
    val state = walletState.asStateSnapshot().first()
    if (state.paymentMethodFlow) {
        navigationChannel!!.send(
            app.camera.compose.PaymentMethodRoutes.defaultCommand(
                PaymentMethodArgs(
                    controlFlow = args.controlFlow,
                    amount = args.requiredAmount,
                    afterSuccessPopUp = args.afterSuccessPopUp,
                )
            )
        )
    } else {
        startPayment(args.requiredAmount)
    }
}
