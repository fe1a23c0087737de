package deeplink

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.deeplink.DeepLinkHandler
import app.map.AppNavHost
import app.navigation2.Navigation2ViewModel
import app.navigation3.CompositionLocals

/**
 * What the app's activity shows: the navigation graph with every screen, reading the app's texts
 * (downloaded at start) and opening the screen a tapped push notification named.
 */
object ScreenContent {
    val root: @Composable () -> Unit = {
        val viewModel: Navigation2ViewModel = hiltViewModel()
        val deepLinks: DeepLinkHandler = hiltViewModel()
        val navController = rememberNavController()
        val strings by viewModel.localizationManager.stringsFlow().collectAsState()
        LaunchedEffect(navController) { deepLinks.openStoredScreens(navController) }
        MaterialTheme {
            CompositionLocalProvider(CompositionLocals.LocalStringProvider provides strings) {
                AppNavHost(viewModel.navigationChannel, navController = navController)
            }
        }
    }
}
