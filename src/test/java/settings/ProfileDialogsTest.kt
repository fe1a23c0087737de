/*
 * Drives the profile's card-removal and logout actions against a local stub server and records the
 * navigation commands they send. setUp starts the server with only the user area, stores a session
 * token in a temporary DataStore, and builds the app's HTTP client, Retrofit UserApi and
 * UserRepository on top. A coroutine copies every command from the NavigationChannel into sent,
 * and the tests wait on that list with awaitSent. The server state and account are created once
 * per test instance, so each test starts from a signed-in rider.
 */
package settings

import android.os.Looper
import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.component.ServerUrls
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.navigation3.PopBackStackUpToCommand
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.rider.session.UserApi
import app.rider.session.UserRepository
import app.ui2.fake
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.net.URLDecoder
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import screens.HomeRouteScreen
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.UserArea

/** The profile's dialogs against the stand-in server: removing the saved card, and logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileDialogsTest {
    private val state = ServerState()
    /**
     * Created at field initialisation, before setUp, so the account exists in state before the
     * server starts and before its session is opened.
     */
    private val account = state.createAccount("+37120000002", "rider@example.com", "Rider", "en")
    private lateinit var server: StubServer
    private lateinit var scope: CoroutineScope
    private lateinit var dir: File
    private lateinit var preferences: PreferencesStore
    private lateinit var users: UserRepository
    private val navigator = NavigationChannel()
    private val sent = CopyOnWriteArrayList<NavigationCommand>()
    private val strings = LocalizationManager(fake<AppService>().instance)

    @Before
    fun setUp() {
        server = StubServer.start(state, listOf(UserArea()))
        // The server's URL is published before the Retrofit client below is built from ServerUrls.
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        // SupervisorJob keeps one failing child (the DataStore or the collector) from cancelling
        // the other.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        dir = Files.createTempDirectory("profiledialogs").toFile()
        preferences = PreferencesStore()
        // The preferences file lives in a fresh temporary directory, so no test sees another's
        // stored token.
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        // Saves the token from a newly opened session, so requests through
        // RequestInterceptor(preferences) start out signed in.
        runBlocking { preferences.saveAccessToken(state.openSession(account.id)) }
        val moshi = Moshi.Builder().build()
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient.Builder().build()), preferences, moshi)
        val api = Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/")).client(apiClient.okHttpClient).build()
            .create(UserApi::class.java)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Gives the device a fixed id in Robolectric's secure settings before the repository
        // receives the context.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        users = UserRepository(context, api, preferences, moshi, navigator, Dispatchers.IO)
        // The collector runs on an IO thread while the test reads sent on its own thread, which is
        // why sent is a CopyOnWriteArrayList.
        scope.launch { navigator.commands.collect { sent += it } }
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, stopping the collector and DataStore before the server
        // closes and the files are deleted.
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    /**
     * Polls for up to 60 seconds, idling the main looper each pass so view-model work posted there
     * runs. It then asserts the exact count, so an extra command fails too. For example,
     * awaitSent(3) returns once a third command arrives and fails if a fourth has arrived by then.
     */
    private fun awaitSent(count: Int) {
        val until = System.currentTimeMillis() + 60_000
        while (sent.size < count && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(count, sent.size)
    }

    @Test
    fun confirmingRemovesTheSavedCardAndARefusalShowsTheServersMessage() {
        // With a saved card on the server, confirming removes it and yields exactly one command, a
        // pop back to the delete-card route.
        account.creditCardSaved = true
        SettingsViewModel(strings, navigator, users).onPositiveButtonClick()
        awaitSent(1)
        assertFalse(account.creditCardSaved)
        assertEquals("deleteCardRoute", (sent[0] as PopBackStackUpToCommand).route)

        // The card is now gone, so the second confirmation is refused. It brings two more
        // commands, and the third overall opens the API-error dialog with the server's message
        // URL-encoded in the route, hence the decoding.
        SettingsViewModel(strings, navigator, users).onPositiveButtonClick()
        awaitSent(3)
        val dialog = URLDecoder.decode((sent[2] as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.startsWith("apiErrorRoute/") && dialog.contains("There is no saved card"))
    }

    @Test
    fun removingTheCardWhenTheServerCannotBeReachedShowsTheGeneralError() {
        // With the server closed the request cannot connect, so the dialog carries the general
        // error key instead of a server message.
        server.close()
        SettingsViewModel(strings, navigator, users).onPositiveButtonClick()
        awaitSent(1)
        val dialog = URLDecoder.decode((sent[0] as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.startsWith("apiErrorRoute/") && dialog.contains("general.error.message"))
    }

    @Test
    fun loggingOutClearsTheSessionAndOpensSignInInPlaceOfHome() {
        // Logout must both navigate to registrationGraph and leave the stored access token as an
        // empty string.
        HomeRouteScreen(strings, navigator, users).onLogoutButtonClick()
        awaitSent(1)
        assertEquals("registrationGraph", (sent[0] as NavigateToCommand).route)
        assertEquals("", runBlocking { preferences.data().first().accessToken })
    }
}
