/*
 * Collects the view model's event flow only while the lifecycle is at least STARTED, and hands
 * each event to a VehicleSelectionHandler built from the launcher, controllers, context and two
 * pending states. flowWithLifecycle cancels upstream collection when the lifecycle drops below
 * STARTED and restarts it when the lifecycle returns. collect suspends until the flow ends or the
 * calling coroutine is cancelled.
 */
package app.ride

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import permission.NavigationController
import maps.listener.MapController
import kotlinx.coroutines.CoroutineScope

class VehicleStateCollector2(
    private val viewModel: RideViewModel2,
    private val lifecycle: Lifecycle,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val dataSource: MapController,
    private val scope: NavigationController,
    private val context: Context,
    private val pendingRequest: MutableState<Any?>,
    private val pendingResponse: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val startedFlow = viewModel.eventFlow.flowWithLifecycle(
			lifecycle,
			Lifecycle.State.STARTED,
		)
        val handler = VehicleSelectionHandler(
            permissionLauncher,
            dataSource,
            scope,
            viewModel,
            context,
            pendingRequest,
            pendingResponse
        )
        startedFlow.collect(handler)
    }
}
