package destinations

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.payment2.Routes
import tormevan.app.ui.screens.wallet.WalletArgs

/** The wallet of a ride flow ("walletRoute/{argumentPlaceholder}"), opened once on top. */
fun createWalletRoute(args: WalletArgs): NavigateToCommand = NavigateToCommand(
    Routes.route("walletRoute/{argumentPlaceholder}", args),
    NavOptions.Builder().setLaunchSingleTop(true).build(),
    null,
)
