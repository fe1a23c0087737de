package paymenterror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.PaymentErrorDialogKt

/** Dialog after a failed payment (paymentErrorRoute). */
object PaymentErrorContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        PaymentErrorDialogKt.PaymentErrorDialog(null, currentComposer, 0)
    }
}
