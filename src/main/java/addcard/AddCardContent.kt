package addcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.AddPaymentCardAlert

/** Dialog asking the rider to add a payment card (addPaymentCardRoute). */
object AddCardContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        AddPaymentCardAlert.AddPaymentCardAlert(null, currentComposer, 0)
    }
}
