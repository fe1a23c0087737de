package app.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import tormevan.app.support.SupportActionHandler
import app.navigation3.LocalNavController
import app.ui2.SupportScreen

object TutorialContentLambda {
    /**
     * Support screen (supportRoute), with its back arrow; its chat entry opens whichever chat is
     * configured (ChatFlags, then ChatEngineConfig: SupportActionHandler kind 15).
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val context = LocalContext.current
        val navController = LocalNavController.current

        SupportScreen(
            showBackButton = true,
            supportActionHandler = SupportActionHandler(
                15,
                navController,
                context
            )
        )
    }
}
