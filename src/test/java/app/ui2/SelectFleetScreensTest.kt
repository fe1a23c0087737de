/*
 * Tests the fleet picker against a stub server that knows the rider's two fleets. setUp builds
 * everything a real start would: a server session saved as the access token, a file-backed
 * preferences store, a Retrofit UserApi, a UserRepository and the ride-sharing view model with a
 * SHARING argument. showFleets first collects the navigation commands into a list and then shows
 * the screen until "Campus" loads. Each test then taps and reads the next command with
 * nextCommand, then checks the fleet id stored in preferences.
 */
package app.ui2

import android.provider.Settings
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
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
import app.ride.sharing.RideSharingViewModel
import app.rider.session.UserApi
import app.rider.session.UserRepository
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.net.URLDecoder
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.UserArea

/**
 * The fleet choice: the rider's fleets from the stand-in server with the one in use ticked, and
 * what choosing another or joining by code does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectFleetScreensTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The fleets are added when the test class is built, before the server starts, so their ids
     * are fixed before any request.
     */
    private val state = ServerState()
    private val city = state.addFleet("City scooters", null, false)
    private val campus = state.addFleet("Campus", null, false)
    private lateinit var server: StubServer
    private lateinit var scope: CoroutineScope
    private lateinit var dir: File
    private lateinit var preferences: PreferencesStore
    private val navigator = NavigationChannel()
    private lateinit var viewModel: RideSharingViewModel

    @Before
    fun setUp() {
        // The server opens a session for this account at 355, so every request from the repository
        // is made as this rider.
        val account = state.createAccount("+37120000001", "rider@example.com", "Rider", "en")
        server = StubServer.start(state, listOf(UserArea()))
        // The running server's address is set as a system property before any client is built.
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        // With a SupervisorJob, a failure in the datastore or in the command collector does not
        // cancel the other. Both are stopped together in tearDown.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Each test gets its own temporary directory for the preferences file, so no fleet id or
        // token carries over between tests.
        dir = Files.createTempDirectory("fleets").toFile()
        preferences = PreferencesStore()
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        // The token is saved with runBlocking, so it is in the store before the view model's first
        // request.
        runBlocking { preferences.saveAccessToken(state.openSession(account.id)) }
        val moshi = Moshi.Builder().build()
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient.Builder().build()), preferences, moshi)
        val api = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(apiClient.okHttpClient)
            .build()
            .create(UserApi::class.java)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A fixed secure Android id is stored before the repository is created.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val users = UserRepository(context, api, preferences, moshi, navigator, Dispatchers.IO)
        // The argument is the URL-encoded form of {"controlFlow":"SHARING"}, which the join route
        // is expected to carry on unchanged.
        viewModel = RideSharingViewModel(
            preferences,
            users,
            LocalizationManager(fake<AppService>().instance),
            navigator,
            SavedStateHandle(mapOf("argumentPlaceholder" to "%7B%22controlFlow%22%3A%22SHARING%22%7D")),
        )
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the server closes, which stops the collector and the
        // datastore first. The directory is deleted last, once nothing writes to it.
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    /**
     * The collector adds commands from an IO thread while the test thread removes them, so the
     * list must take writes from two threads.
     */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<NavigationCommand>()

    /** The next command the screen sends; the main looper keeps running while waiting for it. */
    private fun nextCommand(): NavigationCommand {
        waitOnMain { sent.isNotEmpty() }
        // Removing index 0 hands out commands in the order the screen sent them.
        return sent.removeAt(0)
    }

    private fun showFleets() {
        // The collector is launched before the content is set, so commands sent while the screen
        // loads are still gathered.
        scope.launch { navigator.commands.collect { sent += it } }
        compose.setContent { SelectFleetScreens.SelectFleetScreen(viewModel) }
        // "Campus" appears only once the rider's fleets have come back from the server.
        waitOnMain { compose.onAllNodes(hasText("Campus")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun listsTheRidersFleetsAndChoosingOneStoresItAndCloses() {
        showFleets()
        // Loading the rider settles the fleet in use on the last of their fleets.
        compose.onNodeWithText("Campus").assertIsSelected()
        compose.onNodeWithText("City scooters").assertIsNotSelected()

        // The fleet tapped here is the one not in use, so the stored id must change.
        compose.onNodeWithText("City scooters").performClick()

        val close = nextCommand() as PopBackStackUpToCommand
        // Choosing a fleet pops back to the ride-sharing route rather than going to a new screen.
        assertEquals(RideSharingViewModel.ROUTE, close.route)
        assertEquals(city.id, runBlocking { preferences.data().first().userFleetId })
    }

    @Test
    fun joinWithCodeOpensTheCodeFormForThisRideKind() {
        showFleets()

        compose.onNodeWithText("fleet.join.with.code").performClick()

        val open = nextCommand() as NavigateToCommand
        // The code form gets the screen's own argument, decoded here as {"controlFlow":"SHARING"}.
        assertEquals("""joinFleetRoute/{"controlFlow":"SHARING"}""", URLDecoder.decode(open.route, "utf-8"))
        // Opening the code form leaves the fleet in use as it was.
        assertEquals(campus.id, runBlocking { preferences.data().first().userFleetId })
    }
}
