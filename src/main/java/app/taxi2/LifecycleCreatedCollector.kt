package app.taxi2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs the waypoint collector while the lifecycle is at least created.
 */
class LifecycleCreatedCollector(
    private val lifecycle: Lifecycle,
    private val viewModel: WhereToGoViewModel,
) {
    /**
     * This suspends until the lifecycle is destroyed. The collector restarts each time the
     * lifecycle comes back to the created state.
     */
    suspend fun collect() {
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            WaypointCollector(viewModel, null)
        )
    }
}
