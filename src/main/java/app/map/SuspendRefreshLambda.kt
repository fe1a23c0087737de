package app.map

import app.prefs.SetNeverAskNotificationFn
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs once when launched: hands the owner's store to awaitSignal
// together with a SetNeverAskNotificationFn built for `true`.
class SuspendRefreshLambda(private val owner: RideHomeViewModel) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      // Suspends for as long as awaitSignal does; the scope argument is not used.
      owner.settingsRepository.dataStore.edit(SetNeverAskNotificationFn(true, null) as suspend (MutablePreferences) -> Unit)
   }
}
