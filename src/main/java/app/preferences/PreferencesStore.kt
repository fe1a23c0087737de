/*
 * Keeps the app's settings in a Jetpack DataStore of Preferences and exposes them as one flow of
 * AppPreferencesData, which toAppPreferences builds from each stored snapshot. Readers all get the
 * same lazily created flow, and each writer runs a single edit transaction. When a key is absent,
 * toAppPreferences fills in empty text, false, 0L for timestamps, -1 for ids or the device
 * language. The calibration times, the localization timestamp, the loyalty id and the support area
 * ids stay null. dataStore must be assigned before any read or write.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.SessionPrefs

/**
 * Stores and retrieves app preferences.
 */
public class PreferencesStore {

    /**
     * Assigned from outside before first use, because touching dispatcher or any save method first
     * throws UninitializedPropertyAccessException. Since dispatcher is lazy, it binds to whichever
     * store is assigned when it is first accessed, and reassigning this later does not change that
     * flow.
     */
    public lateinit var dataStore: DataStore<Preferences>

    /**
     * The flow of [AppPreferencesImpl].
     */
    public val dispatcher: Flow<AppPreferencesData> by lazy { dataStore.data.map(::toAppPreferences) }

    /**
     * Saves the access token.
     */
    public suspend fun saveAccessToken(accessToken: String) {
        // The token and its timestamp are written in one transaction, so a reader never sees the
        // new token paired with the old time.
        dataStore.edit { preferences ->
            preferences[ACCESS_TOKEN] = accessToken

            // Wall-clock milliseconds, read back as accessTokenLastUpdateTimestamp, which is 0
            // when no token has ever been saved.
            preferences[ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP] = System.currentTimeMillis()
        }
    }

    /**
     * Saves the [appLanguageCode].
     */
    public suspend fun saveAppLanguageCode(appLanguageCode: String) {
        // Compares against the value as mapped by toAppPreferences, so an unset code counts as the
        // device language. With nothing stored and a device language of en, saving en is not a
        // change. This read and the edit below are separate steps.
        val hasLanguageChanged = appLanguageCode != (dispatcher.first() as AppPreferencesImpl).appLanguageCode

        dataStore.edit { preferences ->
            preferences[APP_LANGUAGE_CODE] = appLanguageCode

            if (hasLanguageChanged) {
                // Written as empty text rather than removed, so localizationLastUpdateTimestamp
                // reads as an empty string, not null, after a language switch. Saving the same
                // code leaves it untouched.
                preferences[LOCALIZATION_LAST_UPDATE_TIMESTAMP] = ""
            }

        }
    }



    /**
     * The current and later preferences (the same flow as [dispatcher]).
     */
    /** The support area chosen for the sharing flow's support screen. */
    public suspend fun setSharingFlowAreaId(areaId: Int) {
        // The transform object is cast to the suspend function type that edit accepts, and is
        // built from the area id and null; the taxi and rental setters below follow the same
        // pattern.
        dataStore.edit(SetSharingFlowAreaId(areaId, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The support area chosen for the taxi flow's support screen. */
    public suspend fun setTaxiFlowAreaId(areaId: Int) {
        dataStore.edit(SetTaxiFlowAreaId(areaId, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The support area chosen for the rental flow's support screen. */
    public suspend fun setRentalFlowAreaId(areaId: Int) {
        dataStore.edit(SetRentalFlowAreaId(areaId, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * getPreferences, data and observe all return this same dispatcher flow, so their collectors
     * see identical emissions.
     */
    public fun getPreferences(): Flow<AppPreferencesData> = dispatcher

    public fun data(): Flow<AppPreferencesData> = dispatcher

    public fun observe(): Flow<AppPreferencesData> = dispatcher
}

// The stored keys, by the names that app/prefs (SessionPrefs) and PreferenceKeys write them under.
internal val ACCESS_TOKEN = stringPreferencesKey("ACCESS_TOKEN")
internal val ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP = longPreferencesKey("ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP")
internal val APP_LANGUAGE_CODE = stringPreferencesKey("APP_LANGUAGE_CODE")
internal val LOCALIZATION_LAST_UPDATE_TIMESTAMP = stringPreferencesKey("LOCALIZATION_LAST_UPDATE_TIMESTAMP")

/** The language the app starts in before the rider picks one: the device's. */
internal fun defaultLanguageCode(): String = java.util.Locale.getDefault().language.ifEmpty { "en" }

/**
 * T is whatever type the call site expects, and the cast here is unchecked, so the stored value's
 * real type is only tested where it is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Preferences.read(key: Preferences.Key<*>): T? = this[key] as T?

internal fun toAppPreferences(p: Preferences): AppPreferencesData = AppPreferencesData(
    accessToken = p[ACCESS_TOKEN] ?: "",
    accessTokenLastUpdateTimestamp = p[ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP] ?: 0L,
    neverAskAgainLocationPermission = p.read(SessionPrefs.neverAskAgainLocation) ?: false,
    neverAskAgainCameraPermission = p.read(SessionPrefs.neverAskAgainCamera) ?: false,
    appLanguageCode = p[APP_LANGUAGE_CODE] ?: defaultLanguageCode(),
    localizationLastUpdateTimestamp = p[LOCALIZATION_LAST_UPDATE_TIMESTAMP],
    utcTimeCalibrated = p.read(SessionPrefs.utcTimeCalibrated),
    utcTimeCalibratedElapsedMillisSinceBoot = p.read(SessionPrefs.utcTimeCalibratedElapsedMillis),
    neverAskAgainPostNotificationPermission = p.read(SessionPrefs.neverAskAgainNotification) ?: false,
    userRatedUs = p.read(PreferenceKeys.userRatedUs) ?: false,
    vehicleIdFromDeepLink = p.read(PreferenceKeys.vehicleIdFromDeepLink) ?: "",
    userFleetId = p.read(PreferenceKeys.userFleetId) ?: -1,
    sharingZoneUpdateTimestamp = p.read(PreferenceKeys.zoneUpdateTimestamp) ?: 0L,
    sharingZoneLanguageCode = p.read(PreferenceKeys.zoneLanguageCode) ?: "",
    sharingZoneFleetId = p.read(PreferenceKeys.sharingZoneFleetId) ?: -1,
    rentalFleetId = p.read(PreferenceKeys.rentalFleetId) ?: -1,
    rentalZoneUpdateTimestamp = p.read(PreferenceKeys.rentalZoneUpdateTimestamp) ?: 0L,
    rentalZoneLanguageCode = p.read(PreferenceKeys.rentalZoneLanguageCode) ?: "",
    rentalZoneFleetId = p.read(PreferenceKeys.rentalZoneFleetId) ?: -1,
    loyaltyJoinIdForLevelFinishedDialog = p.read(PreferenceKeys.loyaltyJoinIdForLevelFinishedDialog),
    deepLinkScreen = p.read(PreferenceKeys.deepLinkScreen) ?: "",
    subscriptionsDefaultAreaId = p.read(PreferenceKeys.subscriptionsDefaultAreaId) ?: -1,
    supportAreaIdForSharing = p.read(PreferenceKeys.supportAreaIdForSharingFlow),
    supportAreaIdForTaxi = p.read(PreferenceKeys.supportAreaIdForTaxiFlow),
    supportAreaIdForRental = p.read(PreferenceKeys.supportAreaIdForRentalFlow),
)
