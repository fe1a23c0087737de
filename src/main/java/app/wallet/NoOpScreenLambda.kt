package app.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.common.PlaceholderScreen

/**
 * Destination content that ignores its arguments and shows [PlaceholderScreen].
 */
val noOpScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PlaceholderScreen(null)
}
