/*
 * Runs homeRouteCoroutine each time the owner reaches STARTED and cancels it when the owner drops
 * below. It suspends until the lifecycle is destroyed.
 */
package app.ride

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.repeatOnStarted(lifecycleOwner: LifecycleOwner, viewModel: RideViewModel) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        homeRouteCoroutine(viewModel)
    }
}
