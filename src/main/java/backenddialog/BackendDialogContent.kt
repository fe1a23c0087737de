package backenddialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.navigation3.LocalNavController
import app.payment2.Routes
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import tormevan.app.ui.screens.backenddialog.BackendDialogArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.rider.data.DialogButton

/**
 * The server's answer to starting a ride, when it offers actions (backendDialogRoute): its message
 * and one button per [DialogButton]. Every button closes the dialog; one that asks for a card or a
 * payment method opens the payment methods of the ride's flow (with the amount asked for), one
 * that asks for money opens the wallet.
 */
object BackendDialogContent {
    val content: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val args = remember(entry) { args(entry.arguments?.getString("argumentPlaceholder")) }
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(Modifier.padding(24.dp)) {
                Text(args.message)
                for (button in args.buttons) {
                    TextButton(onClick = { onButton(navController, args, button) }, Modifier.align(Alignment.End)) {
                        Text(button.title)
                    }
                }
            }
        }
    }

    /** The route's argument, decoded. */
    fun args(argument: String?): BackendDialogArgs {
        val json = URLDecoder.decode(argument ?: throw IllegalArgumentException("argumentPlaceholder not set"), "utf-8")
        return Moshi.Builder().build().adapter(BackendDialogArgs::class.java).fromJson(json)!!
    }

    fun onButton(navController: NavController, args: BackendDialogArgs, button: DialogButton) {
        navController.popBackStack("backendDialogRoute/{argumentPlaceholder}", true)
        val route = when (button.action) {
            "ADD_CARD", "OPEN_PAYMENT_METHODS" -> Routes.route(
                "paymentMethodRoute/{argumentPlaceholder}",
                PaymentMethodArgs(args.controlFlow, button.amount, true),
            )
            "OPEN_WALLET", "TOP_UP" -> Routes.route(
                "walletRoute/{argumentPlaceholder}",
                WalletArgs(args.controlFlow, requiredAmount = button.amount ?: -1L),
            )
            else -> return
        }
        navController.navigate(route, navOptions { launchSingleTop = true })
    }
}
