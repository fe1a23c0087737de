/*
 * Decides where the promo-code path goes next. If the wallet state does not require a saved card,
 * or the loaded user already has one, it opens the promo-code screen. Otherwise it sets
 * PromoAddCard and opens card entry with the current control flow.
 */
package app.wallet

import app.camera.compose.AddPaymentCardRoutes
import app.ui.composables.asStateSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.flow.first
import app.promocode.PromoCodeRoutes
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs

internal suspend fun WalletViewModel.addCardFlow() {
    val savedCardRequired = walletState.asStateSnapshot().first().isSaveCardRequiredToEnterPromoCode
    if (!savedCardRequired) {
        navigationChannel!!.send(PromoCodeRoutes.promoCodeRoute)
        return
    }

    val user = cardRepository.loginUser()
    if (!user.isCreditCardSaved) {
        // The mutable snapshot applies the action change when the block returns, before navigation
        // is sent.
        Snapshot.withMutableSnapshot {
            setAction(PaymentState.PromoAddCard)
        }
        navigationChannel!!.send(
            app.camera.compose.AddPaymentCardRoutes.defaultCommand(
                AddPaymentCardArgs(controlFlow = args.controlFlow)
            )
        )
    } else {
        navigationChannel!!.send(PromoCodeRoutes.promoCodeRoute)
    }
}
