package cardadded

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import navutils.MessageDialog
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedArgs

/**
 * Dialog confirming that the payment card was added (paymentCardAddedRoute). OK closes it; when
 * the wallet was opened only to add the card ([PaymentCardAddedArgs.onDismissPopUpTo] names it),
 * the wallet closes with it.
 */
object CardAddedContent {
    val content: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        val args = remember(entry) { args(entry.arguments?.getString("argumentPlaceholder")) }
        MessageDialog(null, strings.getString("payment.card.added"), strings.getString("alert.ok")) {
            val popUpTo = args.onDismissPopUpTo
            if (popUpTo != null) {
                navController.popBackStack(popUpTo, true)
            } else {
                navController.popBackStack("paymentCardAddedRoute/{argumentPlaceholder}", true)
            }
        }
    }

    /** The route's argument, decoded. */
    fun args(argument: String?): PaymentCardAddedArgs {
        val json = URLDecoder.decode(argument ?: throw IllegalArgumentException("argumentPlaceholder not set"), "utf-8")
        return Moshi.Builder().build().adapter(PaymentCardAddedArgs::class.java).fromJson(json)!!
    }
}
