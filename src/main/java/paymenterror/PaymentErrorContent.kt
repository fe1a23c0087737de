/*
 * Holds the failed-payment dialog destination, whose body renders PaymentErrorDialog whatever back
 * stack entry it gets.
 */
package paymenterror

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payment3.PaymentErrorDialog

/** Dialog after a failed payment (paymentErrorRoute). */
object PaymentErrorContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        PaymentErrorDialog()
    }
}
