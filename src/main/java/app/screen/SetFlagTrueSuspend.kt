/*
 * Suspends until the owner's settings DataStore completes an edit that applies
 * SetNeverAskLocationFn built with true and a null second argument.
 */
package app.screen

import app.prefs.SetNeverAskLocationFn
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.map.RideHomeViewModel

class SetFlagTrueSuspend(
    private val owner: RideHomeViewModel
) {
    suspend operator fun invoke() {
        owner.settingsRepository.dataStore.edit(SetNeverAskLocationFn(true, null) as suspend (MutablePreferences) -> Unit)
    }
}
