/*
 * Runs a CollectWhenStarted2 block built from the view model each time the lifecycle owner reaches
 * STARTED, and cancels it when the owner drops below STARTED.
 */
package app.ride

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

private class CollectWhenStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: RideViewModel2,
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, CollectWhenStarted2(viewModel, null))
    }
}
