package app.locationui

import android.location.Location
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.functional.StringProvider
import app.init.LocalizationManager
import app.location.LocationRepository
import app.preferences.AppPreferencesImpl
import app.preferences.PreferencesStore
import app.prefs.SessionPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A view model of the app's dependency graph (SwitchingProvider case 34, key "wj.e"): the location
 * permission screen (locationRationaleRoute, app/ride/ui/LocationPermissionScreens.kt). It tells
 * why the app needs the rider's location, asks for the permission (or, after "don't ask again",
 * sends the rider to the app's settings), then waits until a location is known.
 */
class LocationViewModel(
    val localizationManager: LocalizationManager,
    val locationRepository: LocationRepository,
    val preferencesStore: PreferencesStore,
) : ViewModel() {

    /** The screen's texts. */
    val strings: StateFlow<StringProvider> = localizationManager.stringsFlow()

    /** The rider's last known location (null: none yet). */
    val locationProvider = LocationStatus(locationRepository.latestLocation)

    /** Whether the rider refused the permission with "don't ask again" (kept in the preferences). */
    val permissionPreferences = PermissionPreferences(
        preferencesStore.data()
            .map { (it as? AppPreferencesImpl)?.neverAskAgainLocationPermission ?: false }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false),
    )

    private val state = MutableStateFlow(LocationUiState("alert.location.description", false))

    val uiState: StateFlow<LocationUiState> = state.asStateFlow()

    fun setNeverAskAgainLocationPermission() = saveNeverAskAgain(true)

    fun resetNeverAskAgainLocationPermission() = saveNeverAskAgain(false)

    @Suppress("UNCHECKED_CAST")
    private fun saveNeverAskAgain(value: Boolean) {
        viewModelScope.launch {
            preferencesStore.dataStore.edit { it[SessionPrefs.neverAskAgainLocation as Preferences.Key<Boolean>] = value }
        }
    }

    /** The answer to the permission request: granted, the screen waits for the first location. */
    fun onLocationPermissionResult(granted: Boolean, scope: CoroutineScope, settingsLauncher: Any?) {
        if (granted) waitForLocation()
    }

    /** Back from the app's settings: the screen reads the permission again. */
    fun onReturnedFromSettings() {
        state.value = state.value.copy(waitingForLocation = false)
    }

    /** With the permission, the screen shows that it waits until a location is known. */
    fun waitForLocation() {
        state.value = state.value.copy(waitingForLocation = locationRepository.latestLocation.value == null)
    }

    class LocationStatus(private val location: StateFlow<Location?>) {
        fun locationStatus(): StateFlow<Location?> = location
    }

    class PermissionPreferences(val neverAskAgain: StateFlow<Boolean>)
}

/** What the location screen says: its description's key, and whether it waits for a location. */
data class LocationUiState(val descriptionKey: String, val waitingForLocation: Boolean)
