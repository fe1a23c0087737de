/*
 * Builds the app's ApiClient on a DataStore-backed PreferencesStore in a temporary directory, then
 * adds a network interceptor that records each request as it leaves, after the app's own
 * interceptors. One test stores a session token and a language and checks every header the client
 * adds against a stub server's user endpoint; the other stores nothing and expects a 401 with no
 * Authorization header. Each test gets a fresh server, scope and directory, all removed in
 * tearDown.
 */
package app.network2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.component.ServerUrls
import app.preferences.PreferencesStore
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** What the app's HTTP client adds to each request, and that the server needs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeaderInterceptorTest {
    private lateinit var server: StubServer
    private lateinit var scope: CoroutineScope
    private lateinit var dir: File
    private lateinit var preferences: PreferencesStore
    private lateinit var client: OkHttpClient
    /**
     * Overwritten by each request, so it holds the last one sent.
     */
    private var sent: Request? = null

    @Before
    fun setUp() {
        server = StubServer.startForApp()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        dir = Files.createTempDirectory("prefs").toFile()
        preferences = PreferencesStore()
        // DataStore does its work in this scope; cancelling it in tearDown stops that work before
        // the directory is deleted.
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, Moshi.Builder().build())
        // records the request as it leaves, after the app's interceptors
        client = apiClient.okHttpClient.newBuilder().addNetworkInterceptor { chain ->
            sent = chain.request()
            // The request goes on unchanged; the interceptor only records it.
            chain.proceed(chain.request())
        }.build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    private fun userUrl() = ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/") + "user"

    @Test
    fun addsTheAppHeadersTheLanguageAndTheSession() {
        // The account must exist on the server for the session token to be accepted.
        val account = server.state().createAccount("+37120000002", "rider@example.com", "Rider", "en")
        val token = server.state().openSession(account.id)
        // runBlocking makes sure the token and language are stored before the call reads them.
        runBlocking {
            preferences.saveAccessToken(token)
            preferences.saveAppLanguageCode("lv")
        }

        // use closes the response once its code is read.
        val code = client.newCall(Request.Builder().url(userUrl()).build()).execute().use { it.code }

        // A 200 shows the server accepted the session the headers carry.
        assertEquals(200, code)
        val request = sent!!
        assertEquals("ANDROID", request.header("device-os"))
        assertEquals(ApiClient.versionName, request.header("app-version"))
        assertEquals(android.os.Build.VERSION.RELEASE, request.header("device-os-version"))
        assertEquals("YOUR_APP_PUBLIC_KEY", request.header("App-Public-Key"))
        assertEquals("lv", request.header("Accept-Language"))
        // The stored token is sent with the Bearer scheme.
        assertEquals("Bearer $token", request.header("Authorization"))
    }

    @Test
    fun withoutAStoredTokenNoSessionIsSentAndTheServerAsksToSignIn() {
        val code = client.newCall(Request.Builder().url(userUrl()).build()).execute().use { it.code }

        assertEquals(401, code)
        // A request still left, so sent is set; only the Authorization header is absent.
        assertNull(sent!!.header("Authorization"))
    }
}
