package app.wallet

import kotlinx.coroutines.delay
import promo.PromoCodeDestination

private suspend fun WalletViewModel.delayedDismiss() {
    // Waits 300 ms before opening promo entry.
    delay(300)
    navigationChannel!!.send(PromoCodeDestination)
}
