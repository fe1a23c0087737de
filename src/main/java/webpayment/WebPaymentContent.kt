/*
 * Registers the web payment page as a destination; its composable ignores the back stack entry and
 * just shows WebPaymentScreen.
 */
package webpayment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.WebPaymentScreen

/** Web payment page (webPaymentRoute). */
object WebPaymentContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WebPaymentScreen()
    }
}
