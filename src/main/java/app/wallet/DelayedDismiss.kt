/*
 * Waits 300 ms, then sends the promo-code route on the navigation channel.
 */
package app.wallet

import kotlinx.coroutines.delay
import app.promocode.PromoCodeRoutes

private suspend fun WalletViewModel.delayedDismiss() {
    delay(300)
    navigationChannel!!.send(PromoCodeRoutes.promoCodeRoute)
}
