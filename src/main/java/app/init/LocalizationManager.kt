package app.init

import app.cache3.Fetcher
import app.preferences.PreferencesStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import repository.FetchLocalizationLambda
import repository.LocalizationCache
import tormevan.core.data.app.LocalizationResponse

/**
 * scope, localStore and cache must be assigned before languageFlow or any suspend method is used,
 * or lateinit access throws.
 */
class LocalizationManager(
    private val api: AppService,
) {

    lateinit var scope: CoroutineScope
    lateinit var localStore: PreferencesStore
    lateinit var cache: LocalizationCache

    /**
     * Resolved once on the first collector and replayed to later ones, so a language changed
     * afterwards is not re-emitted here.
     */
    val languageFlow: SharedFlow<String> by lazy {
        flow { emit(resolveLanguage()) }.shareIn(scope, SharingStarted.Lazily, 1)
    }

    var loaded = false

    /**
     * A persisted code wins; otherwise the device language is persisted so later calls return the
     * same value.
     */
    suspend fun resolveLanguage(): String {
        val persisted = localStore.data.first().appLanguageCode
        if (persisted.isNotEmpty()) return persisted

        // Fall back to the device language when it is a two-letter code
        val device = Locale.getDefault().language.takeIf {
            // For "de" the result is "DE"; an empty or longer code falls back to "EN".
            it?.isNotEmpty() == true && (it?.length?:0) == 2
        }?.uppercase()
            ?: "EN"
        localStore.saveAppLanguageCode(device)
        return device
    }

    suspend fun syncLocalization(language: String):
            LocalizationResponse {
        val timestamp = localStore.data.first().localizationLastUpdateTimestamp
        return api.updateLocalization(language, timestamp)
    }

    /** Returns false when fetching or storing the localization failed. */
    suspend fun refreshLocalization(language: String, timestamp: String?): Boolean {
        return try {
            val data = Fetcher(
                fetcher = FetchLocalizationLambda(this, language, timestamp, null),
                scope = scope
            ).dataState.first()
            val localization = data.toPairList()
            // Without a previous timestamp the whole set is inserted, otherwise it is synced
            if (timestamp == null) {
                cache.insert(localization)
            } else {
                cache.syncData(localization)
            }
            // The timestamp and code are saved only after the cache write succeeds, so a failure
            // leaves the old values in place.
            localStore.saveLocalizationLastUpdateTimestamp(data.dateUpdated)
            localStore.saveAppLanguageCode(data.code)
            true
        } catch (ex: Exception) {
            reportExceptionToCloud(ex)
            false
        }
    }
}
