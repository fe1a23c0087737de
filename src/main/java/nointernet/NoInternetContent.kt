/*
 * Fills the no-internet dialog destination with a MessageDialog whose texts come from the string
 * provider and whose button closes it.
 */
package nointernet

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import navutils.MessageDialog

/** Dialog telling the rider the app has no connection (noInternetRoute); OK closes it. */
object NoInternetContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        MessageDialog(strings.getString("no.internet.title"), strings.getString("no.internet.message"), strings.getString("alert.ok")) {
            // Popping inclusively removes the noInternetRoute entry itself, so the dialog closes.
            navController.popBackStack("noInternetRoute", true)
        }
    }
}
