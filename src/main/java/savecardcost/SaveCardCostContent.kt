package savecardcost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.DialogScreensKt

/** Dialog telling the cost of saving a card (saveCardCostRoute). */
object SaveCardCostContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        DialogScreensKt.SaveCardAlert(null, currentComposer, 0)
    }
}
