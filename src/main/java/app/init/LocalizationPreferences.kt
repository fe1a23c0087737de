package app.init

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.PreferencesStore
import app.prefs.SetLocalizationTimestampFn

/** Stores the date of the localization last downloaded, sent with the next request. */
suspend fun PreferencesStore.saveLocalizationLastUpdateTimestamp(timestamp: String) {
    // The first commit's edit block (under the key SessionPrefs names).
    dataStore.edit(SetLocalizationTimestampFn(timestamp, null) as suspend (MutablePreferences) -> Unit)
}
