/*
 * Suspends until the back stack shows the wallet route, then refreshes the top-up options and
 * always returns true.
 */
package app.wallet

import kotlinx.coroutines.flow.first

private suspend fun WalletViewModel.walletCardSaveHandler(): Boolean {
    navigationChannel!!.navController.currentBackStackEntryFlow.first {
        it.destination.route == "walletRoute/{argumentPlaceholder}"
    }
    topUpOptionsFlow.refresh()
    return true
}
