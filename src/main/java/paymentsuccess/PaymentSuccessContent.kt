package paymentsuccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ui.corporateaccount.CorporateAccountScreens

/** Dialog after a successful payment (paymentSuccessRoute). */
object PaymentSuccessContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        CorporateAccountScreens.PaymentSuccessDialog(null, currentComposer, 0)
    }
}
