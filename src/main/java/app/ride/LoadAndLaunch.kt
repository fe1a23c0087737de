/*
 * Binds the pending action store to the caller's scope and passes a mapping of its state to
 * C0_2.v. It then launches homeViewModel in the view model's scope without awaiting it.
 */
package app.ride

import androidx.lifecycle.viewModelScope
import app.ui.composables.MappingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import wg.C0_2

suspend fun CoroutineScope.loadAndLaunch(host: RideViewModel2) {
    host.pendingActionStore.attach(this)
    C0_2.v(MappingFlow(host.pendingActionStore.state, 27))
    host.viewModelScope.launch {
        host.homeViewModel()
    }
}
