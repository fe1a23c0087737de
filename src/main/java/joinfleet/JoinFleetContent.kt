package joinfleet

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.routes.dismissDialogRouteContent

/** Dialog for joining a private fleet by code (joinFleetRoute). */
object JoinFleetContent {
    val content: @Composable (NavBackStackEntry) -> Unit = dismissDialogRouteContent
}
