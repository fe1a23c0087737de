package savecardcost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.savecard.SaveCardCostDialog

/** Dialog telling the cost of saving a card (saveCardCostRoute). */
object SaveCardCostContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        SaveCardCostDialog()
    }
}
