/*
 * Stores each drawer event from the view model as pending, then opens the drawer.
 */
package app.map

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.navigationEventCollector(
    viewModel: RideHomeViewModel,
    pendingDrawerEvent: MutableState<Any?>,
    drawerState: DrawerState
) {
    viewModel.drawerEvents.collect { event ->
        pendingDrawerEvent.value = event
        // Launched apart so the open animation doesn't hold up collecting the next event.
        launch { drawerState.open() }
    }
}
