/*
 * Holds the successful-payment dialog destination, whose body renders PaymentSuccessDialog for any
 * back stack entry.
 */
package paymentsuccess

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.paymentsuccess.PaymentSuccessDialog

/** Dialog after a successful payment (paymentSuccessRoute). */
object PaymentSuccessContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        PaymentSuccessDialog()
    }
}
