/*
 * Wires LocalizationManager to a Retrofit AppService over the app's OkHttp stack, against a
 * StubServer with AppStartArea. Preferences live in a DataStore file in a temp directory, and the
 * cache only records what it is given. A first refresh stores all of a language's texts through
 * insert, while a refresh with a date brings only changes through syncData. A failed refresh keeps
 * the stored data and reports one exception, and resolveLanguage picks the starting language. Each
 * test gets a new server, scope, directory and manager.
 */
package app.init

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.network2.ApiClient
import app.preferences.PreferencesStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import dao.AppDao
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.nio.file.Files
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.AppStartArea
import stubs.server.ServerState
import stubs.server.StubServer

/**
 * The app's texts: downloading them for a language, later only what changed, keeping them when the
 * download fails, and which language the app starts in. Through the localization manager, the
 * app's HTTP stack and the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalizationManagerTest {
    /**
     * inserted collects the lists given to insert on a full download; synced collects those given
     * to syncData on a download since a date.
     */
    private class RecordingCache : AppDao {
        val inserted = mutableListOf<List<Pair<String, String>>>()
        val synced = mutableListOf<List<Pair<String, String>>>()
        override suspend fun insert(localization: List<Pair<String, String>>) { inserted += localization }
        override suspend fun syncData(localization: List<Pair<String, String>>) { synced += localization }
    }

    private lateinit var server: StubServer
    private lateinit var scope: CoroutineScope
    private lateinit var dir: File
    private lateinit var preferences: PreferencesStore
    private lateinit var cache: RecordingCache
    private lateinit var manager: LocalizationManager
    private lateinit var defaultLocale: Locale

    @Before
    fun setUp() {
        // The device locale is saved so that tests changing it can be undone in tearDown.
        defaultLocale = Locale.getDefault()
        server = StubServer.start(ServerState(), listOf(AppStartArea()))
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        dir = Files.createTempDirectory("prefs").toFile()
        preferences = PreferencesStore()
        // The DataStore runs on the test scope, in a fresh temp directory, so tests share no
        // stored values.
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        val moshi = Moshi.Builder().build()
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, moshi)
        val api = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(server.baseUrl("app"))
            .client(apiClient.okHttpClient)
            .build()
            .create(AppService::class.java)
        cache = RecordingCache()
        manager = LocalizationManager(api)
        // The scope, local store and cache are set after construction, before any test uses the
        // manager.
        manager.scope = scope
        manager.localStore = preferences
        manager.cache = cache
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    private fun stored() = runBlocking { preferences.data().first() }

    @Test
    fun downloadsAllTextsOfTheLanguageAndRemembersItsDate() = runBlocking {
        // Before any download, a key maps to itself.
        assertEquals("splash.title", manager.stringsFlow().value.get("splash.title"))
        preferences.saveAppLanguageCode("DE")

        // With no date, the whole language is fetched and handed to insert once.
        assertTrue(manager.refreshLocalization("DE", null))

        assertEquals(listOf(listOf("splash.title" to "Fahren")), cache.inserted)
        assertEquals("Fahren", manager.stringsFlow().value.get("splash.title"))
        assertTrue(stored().localizationLastUpdateTimestamp!!.isNotEmpty())
    }

    @Test
    fun laterDownloadBringsOnlyWhatChangedAndKeepsTheRest() = runBlocking {
        preferences.saveAppLanguageCode("DE")
        manager.refreshLocalization("DE", null)
        val since = stored().localizationLastUpdateTimestamp
        // The short sleep makes the text added next change after the stored date.
        Thread.sleep(5)
        AppStartArea.texts(server.state()).put("DE", "Deutsch", "home.title", "Start")

        assertTrue(manager.refreshLocalization("DE", since))

        // Only the changed text reaches syncData, yet the earlier text stays in the strings flow
        // beside it.
        assertEquals(listOf(listOf("home.title" to "Start")), cache.synced)
        val strings = manager.stringsFlow().value
        assertEquals("Fahren", strings.get("splash.title"))
        assertEquals("Start", strings.get("home.title"))
    }

    @Test
    fun failedDownloadKeepsTheStoredDateAndTexts() = runBlocking {
        manager.refreshLocalization("DE", null)
        val before = stored()
        // DE is stored by the refresh itself, since this test never saves a language.
        assertEquals("DE", before.appLanguageCode)
        val reported = FirebaseCrashlytics.getInstance().recordedExceptions.size
        server.close()

        // With the server closed, the refresh for EN returns false and the stored preferences, DE
        // and date included, stay equal to before.
        assertFalse(manager.refreshLocalization("EN", before.localizationLastUpdateTimestamp))

        assertEquals(before, stored())
        assertEquals("Fahren", manager.stringsFlow().value.get("splash.title"))
        // Exactly one more exception is recorded in Crashlytics for the failure.
        assertEquals(reported + 1, FirebaseCrashlytics.getInstance().recordedExceptions.size)
    }

    @Test
    fun startsInTheStoredLanguageElseTheDevicesTwoLetterOne() = runBlocking {
        // An empty stored code counts as no choice, so the device's German locale gives DE, which
        // is then stored.
        preferences.saveAppLanguageCode("")
        Locale.setDefault(Locale.GERMAN)
        assertEquals("DE", manager.resolveLanguage())
        assertEquals("DE", stored().appLanguageCode)

        Locale.setDefault(Locale.FRENCH)
        // Once DE is stored, it wins over a French device.
        assertEquals("DE", manager.resolveLanguage())

        preferences.saveAppLanguageCode("")
        // A device language with a three-letter code such as fil gives EN.
        Locale.setDefault(Locale("fil"))
        assertEquals("EN", manager.resolveLanguage())
    }
}
