/*
 * Shows a centred spinner as the splash destination and, once composed, asks the navigation view
 * model to leave the splash.
 */
package onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation2.Navigation2ViewModel

/** The start destination (splashRoute): a progress mark while the app decides where to start. */
object SplashContent {
    /**
     * The effect below is keyed on the view model, so leaveSplash runs once when this content
     * enters composition, not on each recomposition; the spinner stays until the app navigates
     * away.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel: Navigation2ViewModel = hiltViewModel()
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        LaunchedEffect(viewModel) { viewModel.leaveSplash() }
    }
}
