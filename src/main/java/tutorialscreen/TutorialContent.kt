package tutorialscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.TutorialScreen

/** Tutorial of a control flow (tutorialRoute); TutorialViewModel reads the TutorialArgs of the entry. */
object TutorialContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TutorialScreen()
    }
}
