package app.init

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.PreferencesStore

// The key that the preferences store reads the localization date from.
private val LOCALIZATION_LAST_UPDATE_TIMESTAMP = stringPreferencesKey("LOCALIZATION_LAST_UPDATE_TIMESTAMP")

/** Stores the date of the localization last downloaded, sent with the next request. */
suspend fun PreferencesStore.saveLocalizationLastUpdateTimestamp(timestamp: String) {
    dataStore.edit { preferences -> preferences[LOCALIZATION_LAST_UPDATE_TIMESTAMP] = timestamp }
}
