package app.preferences

import app.mappers.ErrorMapper
import app.ui2.b
import wg.v

/**
 * Stores and retrieves app preferences.
 */
public class PreferencesStore {

    public lateinit var dataStore: C2.j_2

    /**
     * The flow of [AppPreferencesImpl].
     */
    public val dispatcher: wg.j_2 by lazy(ErrorMapper(15, this))

    /**
     * Saves the access token.
     */
    public suspend fun saveAccessToken(accessToken: String) {
        dataStore.b { preferences ->
            preferences[ACCESS_TOKEN] = accessToken

            // The timestamp is written in the same edit as the token, so the two always change
            // together.
            preferences[ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP] = System.currentTimeMillis()
        }
    }

    /**
     * Saves the [appLanguageCode].
     */
    public suspend fun saveAppLanguageCode(appLanguageCode: String) {
        // Compared against the value currently in the flow, read before the edit starts.
        val hasLanguageChanged = appLanguageCode != (dispatcher.v() as AppPreferencesImpl).appLanguageCode

        dataStore.b { preferences ->
            preferences[APP_LANGUAGE_CODE] = appLanguageCode

            if (hasLanguageChanged) {
                // An empty timestamp is written only when the language actually changes; resaving
                // the same code leaves it as it is.
                preferences[LOCALIZATION_LAST_UPDATE_TIMESTAMP] = ""
            }

        }
    }


}
