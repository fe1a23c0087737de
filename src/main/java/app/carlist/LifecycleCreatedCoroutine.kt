package app.carlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [routeInit] each time [lifecycle] reaches the CREATED state.
 */
internal suspend fun CarListViewModel.lifecycleCreatedCoroutine(lifecycle: Lifecycle) {
    // This suspends until the lifecycle is destroyed, and destruction cancels routeInit.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        routeInit(this)
    }
}
