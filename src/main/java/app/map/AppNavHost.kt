package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation3.LocalNavController
import app.navigation3.NavigationChannel

/**
 * The app's navigation graph (every route, registered by [NavGraphRegistrar]), starting at the
 * splash screen. The commands sent through [navigationChannel] run on its controller, which the
 * screens below also find in [LocalNavController].
 */
@Composable
fun AppNavHost(
    navigationChannel: NavigationChannel,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
) {
    // Set while composing, so view models created by the first screens can already use it.
    remember(navController) { navigationChannel.navController = navController }
    LaunchedEffect(navigationChannel, navController) { navigationChannel.attach(navController) }
    CompositionLocalProvider(LocalNavController provides navController) {
        NavHost(navController, startDestination = "splashRoute", modifier = modifier) {
            NavGraphRegistrar(navController, GRAPH).invoke(this)
        }
    }
}

/** The [NavGraphRegistrar] kind that builds the graph. */
private const val GRAPH = 11
