package canceltaxiride

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.LorneNorDialogKt

/** Dialog confirming the cancellation of the current taxi ride (cancelTaxiRideRoute). */
object CancelTaxiRideContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        LorneNorDialogKt.LorneNorDialog(null, currentComposer, 0)
    }
}
