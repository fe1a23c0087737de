/*
 * Shows DismissDialogContent for a JoinFleetViewModel whose UserRepository talks over HTTP to a
 * StubServer holding one fleet and one account. setUp builds the chain in order: server state,
 * server, preferences with a saved token, the HTTP client and Retrofit UserApi, then the
 * repository and view model. Every navigation command lands in sent from an IO coroutine.
 * waitOnMain idles the main looper until the expected outcome shows.
 */
package app.ui2

import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import app.component.ServerUrls
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.rider.session.UserApi
import app.rider.session.UserRepository
import app.ui.routes.JoinFleetViewModel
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Joining a private fleet by its access code (joinFleetRoute) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DismissDialogContentTest {
    @get:Rule
    val compose = createComposeRule()

    private val state = ServerState()
    private lateinit var server: StubServer
    private lateinit var scope: CoroutineScope
    private lateinit var dir: File
    private val navigator = NavigationChannel()
    private val sent = java.util.concurrent.CopyOnWriteArrayList<NavigationCommand>()
    private lateinit var viewModel: JoinFleetViewModel

    @Before
    fun setUp() {
        // The fleet's access code is CAMPUS1, which the first test types.
        state.addFleet("Campus", "CAMPUS1", false)
        val account = state.createAccount("+37120000001", "rider@example.com", "Rider", "en")
        server = StubServer.start(state, listOf(UserArea()))
        // Publishes the server's URL under StubServer.URL_PROPERTY before the Retrofit base URL is
        // built below.
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        // With a SupervisorJob, a failing child does not cancel the data store or the collector.
        // tearDown cancels the whole scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        dir = Files.createTempDirectory("joinfleet").toFile()
        val preferences = PreferencesStore()
        // The preferences file lives in a fresh temp directory, deleted in tearDown, so no test
        // sees another's token.
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        // Saves a session token that the server opened for the account into the preferences the
        // HTTP client is built with.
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
        // Gives the device a fixed ANDROID_ID before the repository is built on this context.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val users = UserRepository(context, api, preferences, moshi, navigator, Dispatchers.IO)
        viewModel = JoinFleetViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to "%7B%22controlFlow%22%3A%22SHARING%22%7D")),
            LocalizationManager(fake<AppService>().instance),
            navigator,
            DispatchAdapter(4, null),
            users,
        )
        // The collector runs on an IO thread while the tests read sent on the test thread, hence
        // the copy-on-write list.
        scope.launch { navigator.commands.collect { sent += it } }
        compose.setContent { DismissDialogContent(viewModel) }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    @Test
    fun aValidCodeJoinsTheFleetAndShowsTheServersMessageInPlaceOfTheForm() {
        compose.onNodeWithText("fleet.join.with.code").assertExists()
        compose.onNodeWithText("prompt_cancel").assertExists()
        compose.onNode(hasText("fleet.join.code.placeholder")).performTextInput("CAMPUS1")
        compose.onNodeWithText("fleet.join").performClick()

        // The join request runs over HTTP and resumes on the main looper, so the wait idles the
        // looper until a command arrives.
        waitOnMain { sent.isNotEmpty() }
        val dialog = sent[0] as NavigateToCommand
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("You joined Campus"))
        // The message route is opened popping up to the join route, so the message takes the
        // form's place.
        assertEquals("joinFleetRoute/{argumentPlaceholder}", dialog.options?.popUpToRoute)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAtTheField() {
        compose.onNode(hasText("fleet.join.code.placeholder")).performTextInput("NOPE")
        compose.onNodeWithText("fleet.join").performClick()

        // With a wrong code, the server's error text appears at the field. Loading also ends, and
        // no command is sent.
        waitOnMain { compose.onAllNodes(hasText("This access code is not valid")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(false, viewModel.isLoading.value)
        assertTrue(sent.isEmpty())
    }
}
