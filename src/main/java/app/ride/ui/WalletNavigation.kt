package app.ride.ui

import app.navigation3.NavigateToCommand
import app.payment2.Routes
import tormevan.app.ui.screens.wallet.WalletArgs

/** Opens the wallet (to top it up) for a flow. */
object WalletNavigation {
    @JvmStatic
    fun route(args: WalletArgs): NavigateToCommand =
        NavigateToCommand(Routes.route("walletRoute/{argumentPlaceholder}", args), null, null)
}
