package app.map

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.init.RideFlowType
import app.init.currentFlowLambda
import app.screen.SetFlagFalseSuspend
import app.screen.SetFlagTrueSuspend
import tormevan.rider.data.app.CurrentFlowResponse
import app.prefs.SessionPrefs
import app.preferences.SetVehicleIdFromDeepLink
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import tormevan.rider.data.app.ControlFlow
import timber.log.Timber

/**
 * What the home's content (HomeScreenContent) asks of its [RideHomeViewModel] beside
 * HomeScreenActions.kt: the location permission marks and the flow shown first.
 */

/** The rider refused the location permission for good: the home does not ask for it again. */
fun RideHomeViewModel.setNeverAskAgainLocationPermission() = saveNeverAskAgainLocation(true)

/** The rider granted the location permission: the never-ask-again mark goes. */
fun RideHomeViewModel.resetNeverAskAgainLocationPermission() = saveNeverAskAgainLocation(false)

@Suppress("UNCHECKED_CAST")
private fun RideHomeViewModel.saveNeverAskAgainLocation(value: Boolean) {
    viewModelScope.launch {
        if (value) SetFlagTrueSuspend(this@saveNeverAskAgainLocation)() else SetFlagFalseSuspend(this@saveNeverAskAgainLocation)()
    }
}

/**
 * The ride flow the home opens with, from the settings' [controlFlows]: the only one, or, with
 * several, the one the server says the rider used last (user/current/flow); when it can't tell,
 * or names a flow the settings don't offer, the first. Null when the first names no known flow.
 */
suspend fun RideHomeViewModel.restoreControlFlowType(controlFlows: List<ControlFlow>): RideFlowType? {
    val first = controlFlows.firstOrNull()?.let { RideFlowType.fromControlFlow(it) } ?: return null
    if (controlFlows.size <= 1) return first
    // The answer goes through the first commit's callbacks: the flow's name, or null when the call failed.
    var current: String? = null
    val pick: (String?) -> Unit = { current = it }
    try {
        (FlowResponseCallbackContinuation(pick, null) as suspend (CurrentFlowResponse) -> Unit)(currentFlowLambda(tutorialStore))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        (ErrorCallbackContinuation(pick, null) as suspend (Throwable) -> Any?)(e)
    }
    return controlFlows.firstOrNull { it.type == current }?.let { RideFlowType.fromControlFlow(it) } ?: first
}

/**
 * The vehicle a link opened the app with (the link session stores its id, vehicleIdFromDeepLink),
 * for the shared vehicles' map to choose: each stored id once, cleared as it is handed on.
 */
@Suppress("UNCHECKED_CAST")
fun RideHomeViewModel.deepLinkVehicles(): Flow<Any?> = settingsRepository.data()
    .map { it.vehicleIdFromDeepLink }
    .distinctUntilChanged()
    .filter { it.isNotEmpty() }
    .mapNotNull { id ->
        settingsRepository.dataStore.edit(SetVehicleIdFromDeepLink("", null) as suspend (MutablePreferences) -> Unit)
        id.toIntOrNull()
    }
