/*
 * When paymentMethodFlow is set, opens the payment-method screen without an amount argument and
 * with the success pop-up on. Otherwise it calls startPayment with 0. Either way it returns true.
 */
package app.wallet

import app.camera.compose.PaymentMethodRoutes
import app.ui.composables.asStateSnapshot
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

internal suspend fun WalletViewModel.walletPaymentCheck(): Boolean {
    val state = walletState.asStateSnapshot().first()
    if (state.paymentMethodFlow) {
        navigationChannel!!.send(
            app.camera.compose.PaymentMethodRoutes.defaultCommand(
                PaymentMethodArgs(
                    controlFlow = args.controlFlow,
                    afterSuccessPopUp = true,
                )
            )
        )
    } else {
        startPayment(0L)
    }
    return true
}
