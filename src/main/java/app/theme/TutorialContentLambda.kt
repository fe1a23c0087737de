package app.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import tormevan.app.support.SupportActionHandler
import app.navigation3.LocalNavController
import app.support.ChatEngineConfig
import app.support.ChatFlags
import app.ui2.SupportScreen

object TutorialContentLambda {
    /**
     * Support screen shown for the tutorial destination; chat stays enabled if either flag is set.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val context = LocalContext.current
        val navController = LocalNavController.current

        SupportScreen(
            enabled = ChatFlags.enabled || ChatEngineConfig.enabled,
            onFinish = SupportActionHandler(
                15,
                navController,
                context
            ),
            supportEntryId = null
        )
    }
}
