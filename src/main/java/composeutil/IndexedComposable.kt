package composeutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.map.NavGraphRegistrar
import app.ride.ui.RideOptionsRow
import composelambda.DialogEntry

/**
 * A dialog destination of the graph chosen by [index]; 10 is the legal documents dialog
 * (legalDocsRoute), whose entries open the web view through the graph's kind 4.
 */
class IndexedComposable(val index: Int, val navController: NavController) : DialogEntry {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (index) {
            10 -> RideOptionsRow.LegalDocumentsScreen(NavGraphRegistrar(navController, 4), null, currentComposer, 0)
            else -> throw IllegalArgumentException("No dialog with index $index")
        }
    }
}
