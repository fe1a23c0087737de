package app.init

import app.cache3.CacheBuilder
import app.functional.StringProvider
import app.preferences.PreferencesStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import repository.FetchLocalizationLambda
import dao.AppDao as LocalizationCache
import tormevan.core.data.app.LocalizationResponse

/**
 * scope, localStore and cache must be assigned before languageFlow or any suspend method is used,
 * or lateinit access throws.
 */
class LocalizationManager(
    val api: AppService,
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

    // The texts of the app's language by key: a full download replaces them, a download of the
    // changes since a date is merged into them.
    private var textsByKey: Map<String, String> = emptyMap()
    private val strings = MutableStateFlow(StringProvider())

    /**
     * The texts of the app's language; until a localization is downloaded every key reads as
     * itself.
     */
    fun stringsFlow(): StateFlow<StringProvider> = strings.asStateFlow()

    /** Same as [stringsFlow], under the names the screens use. */
    fun strings(): StateFlow<StringProvider> = stringsFlow()
    fun translations(): StateFlow<StringProvider> = stringsFlow()
    fun texts(): StateFlow<StringProvider> = stringsFlow()
    fun observeStrings(): StateFlow<StringProvider> = stringsFlow()
    fun observe(): StateFlow<StringProvider> = stringsFlow()

    /** The app's language code, as [languageFlow] resolves it. */
    fun localeState(): SharedFlow<String> = languageFlow

    /**
     * A persisted code wins; otherwise the device language is persisted so later calls return the
     * same value.
     */
    suspend fun resolveLanguage(): String {
        val persisted = localStore.data().first().appLanguageCode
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
        val timestamp = localStore.data().first().localizationLastUpdateTimestamp
        return api.updateLocalization(language, timestamp ?: "")
    }

    /** Returns false when fetching or storing the localization failed. */
    suspend fun refreshLocalization(language: String, timestamp: String?): Boolean {
        return try {
            // Nothing is held in memory yet (e.g. after a restart), so the whole set is fetched
            val since = if (textsByKey.isEmpty()) null else timestamp
            val data = CacheBuilder(
                request = FetchLocalizationLambda(this, language, since, null),
                dispatcher = Dispatchers.IO
            ).dataState.first()
            val localization = data.toPairList()
            // Without a previous timestamp the whole set is inserted, otherwise it is synced
            if (timestamp == null) {
                cache.insert(localization)
            } else {
                cache.syncData(localization)
            }
            textsByKey = if (since == null) data.localization else textsByKey + data.localization
            strings.value = StringProvider(textsByKey)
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
