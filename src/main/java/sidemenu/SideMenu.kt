package sidemenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.camera.compose.showMenu
import app.map.ActionLauncher
import app.ui2.LocalRideCouponModel
import app.ui2.sidebarPalette

/** The side menu's view model, as the home screen asks the graph for it. */
typealias NavigationViewModel = app.navigation4.NavigationViewModel

/**
 * The home drawer's side menu: [showMenu] in the sidebar colours of the server's settings.
 * [actionLauncher] closes the drawer before an entry opens its screen; [sharingType] is the ride
 * flow shown on the home ("SHARING", "TAXI", "RENTAL" or null).
 */
@Composable
fun SideMenu(viewModel: NavigationViewModel, actionLauncher: ActionLauncher, sharingType: String?) {
    val settings by viewModel.appSettingsManager.settings().collectAsState()
    CompositionLocalProvider(LocalRideCouponModel provides sidebarPalette(settings)) {
        showMenu(viewModel, actionLauncher, sharingType)
    }
}
