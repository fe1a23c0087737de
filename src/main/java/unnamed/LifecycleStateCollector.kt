/*
 * Runs SubscriptionStateCollector each time the owner reaches STARTED, cancels it below STARTED,
 * and suspends until the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.tormevan.subscriptions.SubscriptionViewModel

suspend fun LifecycleStateCollector(
    lifecycleOwner: LifecycleOwner,
    viewModel: SubscriptionViewModel
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        SubscriptionStateCollector(
            viewModel = viewModel
        )
    }
}
