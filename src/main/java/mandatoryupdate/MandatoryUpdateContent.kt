package mandatoryupdate

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.PaymentUpdateScreens

/** Dialog asking for a mandatory app update (mandatoryUpdateRoute). */
object MandatoryUpdateContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        PaymentUpdateScreens.UpdateAlert()
    }
}
