/*
 * Exposes the subscriptions destination's content, which is the shared SubscriptionScreenLambda
 * composable itself, under this object's name.
 */
package subscriptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.tormevan.subscriptions.SubscriptionScreenLambda

/** Subscriptions (subscriptionsRoute). */
object SubscriptionsContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = SubscriptionScreenLambda
}
