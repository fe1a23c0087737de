package app.map

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.prefs.SetNeverAskNotificationFn
import drawer.DrawerState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * What the home screen (app.ui2.HomeScreen) asks of its [RideHomeViewModel] while it is shown;
 * the members the Java view model can't declare (suspending ones) and its preference writes.
 */

/**
 * Opens the side menu each time a screen of the home asks for it (RideHomeViewModel.openNavigationDrawer):
 * [onOpenChange] hears `true` at once, the drawer's animation runs beside the collection. Lasts as long
 * as the caller's coroutine.
 */
suspend fun RideHomeViewModel.collectDrawerEvents(drawerState: DrawerState, onOpenChange: (Boolean) -> Unit) {
    coroutineScope {
        drawerEvents.collect {
            onOpenChange(true)
            launch { drawerState.open() }
        }
    }
}

/** Each time the home comes to the front (STARTED) again, it is refreshed (RideHomeViewModel.refreshHome). */
suspend fun RideHomeViewModel.observeLifecycle(lifecycle: Lifecycle) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        refreshHome()
    }
}

/** Stores whether the notification permission must not be asked for again (neverAskAgainPostNotificationPermission). */
fun RideHomeViewModel.saveNeverAskAgainPostNotification(neverAskAgain: Boolean) {
    viewModelScope.launch {
        if (neverAskAgain) SuspendRefreshLambda(this@saveNeverAskAgainPostNotification)(this)
        else settingsRepository.dataStore.edit(SetNeverAskNotificationFn(false, null) as suspend (MutablePreferences) -> Unit)
    }
}
