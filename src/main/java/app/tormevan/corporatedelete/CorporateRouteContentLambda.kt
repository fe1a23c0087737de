/*
 * Shows the delete-account dialog with a null argument, ignoring the back stack entry.
 */
package app.tormevan.corporatedelete

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.DeleteAccountDialog

val CorporateRouteContentLambda: @Composable (NavBackStackEntry) -> Unit = {
    DeleteAccountDialog(null)
}
