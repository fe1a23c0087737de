/*
 * Navigation destination content that shows the subscription screen with a null first argument and
 * the navigation controller currently provided in composition.
 */
package app.tormevan.subscriptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import components.SubscriptionScreen
import app.navigation3.LocalNavController

val SubscriptionScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SubscriptionScreen(null, LocalNavController.current)
}
