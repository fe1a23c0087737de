/*
 * Restores the selected control flow once the flows have loaded, only if none is selected and
 * restoring hasn't yet happened.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.init.RideFlowType
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.app.ControlFlow

suspend fun CoroutineScope.repeatOnStartedEffect(
    viewModel: RideHomeViewModel,
    selectedControlFlowType: MutableState<RideFlowType?>,
    shouldRestoreControlFlow: MutableState<Boolean>,
    lifecycle: Lifecycle,
    controlFlows: List<ControlFlow>?
) {
    // Null flows mean settings haven't loaded; a selected flow or spent flag skips this.
    if (controlFlows != null && selectedControlFlowType.value == null && shouldRestoreControlFlow.value) {
        // The block runs whenever the lifecycle reaches STARTED, so restoring waits until then.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            selectedControlFlowType.value = viewModel.restoreControlFlowType(controlFlows)
            shouldRestoreControlFlow.value = false
        }
    }
}
