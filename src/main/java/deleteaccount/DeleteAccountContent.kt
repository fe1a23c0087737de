package deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ui2.ThemeAndDialogHelpers

/** Dialog confirming the deletion of the rider account (deleteAccountRoute). */
object DeleteAccountContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        ThemeAndDialogHelpers.DeleteCustomerDialog(null, currentComposer, 0)
    }
}
