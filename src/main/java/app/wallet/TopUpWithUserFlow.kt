/*
 * Tops up the loaded user's debt, routing that amount to the payment-method screen when
 * paymentMethodFlow is set, otherwise to startPayment.
 */
package app.wallet

import app.camera.compose.PaymentMethodRoutes
import app.ui.composables.asStateSnapshot
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

internal suspend fun WalletViewModel.topUpWithUserFlow() {
    val state = walletState.asStateSnapshot().first()
    val user = cardRepository.loginUser()

    // A null debt becomes 0, so a user with no recorded debt gets an amount of 0 in either branch.
    val amountNeeded = user.debt ?: 0L
    val routeArgs = args
    if (state.paymentMethodFlow) {
        navigationChannel!!.send(
            app.camera.compose.PaymentMethodRoutes.defaultCommand(
                PaymentMethodArgs(
                    controlFlow = routeArgs.controlFlow,
                    amount = amountNeeded,
                    afterSuccessPopUp = routeArgs.afterSuccessPopUp,
                )
            )
        )
    } else {
        startPayment(amountNeeded)
    }
}
