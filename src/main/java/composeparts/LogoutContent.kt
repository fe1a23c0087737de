package composeparts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ui.logout.LogoutAlert
import composelambda.DialogEntry

/** The logout dialog (logoutRoute), titled by the "prompt_cancel" text. */
class LogoutContent : DialogEntry {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        LogoutAlert.showLogoutAlert(null, "prompt_cancel", currentComposer, 0)
    }
}
