package deeplink

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.map.AppNavHost
import app.navigation2.Navigation2ViewModel

/** What the app's activity shows: the navigation graph with every screen. */
object ScreenContent {
    val root: @Composable () -> Unit = {
        val viewModel: Navigation2ViewModel = hiltViewModel()
        MaterialTheme {
            AppNavHost(viewModel.navigationChannel)
        }
    }
}
