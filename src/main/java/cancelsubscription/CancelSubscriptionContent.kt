/*
 * Hosts the subscription cancel dialog as a navigation destination. The entry is ignored, and the
 * dialog is called with null, the current composer and 0.
 */
package cancelsubscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import mlkit.common.AlertDialogs

/** Dialog confirming the cancellation of a subscription (cancelSubscriptionRoute). */
object CancelSubscriptionContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        AlertDialogs.showCancelSubscriptionDialog(null, currentComposer, 0)
    }
}
