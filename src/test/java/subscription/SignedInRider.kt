package subscription

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import app.component.ServerUrls
import app.multiplex.ErrorSink
import app.navigation3.NavigationChannel
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.preferences.SetUserFleetId
import app.rider.session.SessionExpiry
import app.rider.session.UserApi
import app.rider.session.UserRepository
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.Area
import stubs.server.Areas
import stubs.server.ChatArea
import stubs.server.ServerState
import stubs.server.SubscriptionsArea
import stubs.server.StubServer
import stubs.server.ZonesArea

/**
 * A signed-in rider of the public sharing fleet against a fresh stand-in server (with
 * [extraAreas] too), with the app's HTTP stack and Moshi, preferences, user repository and the
 * request holder the dependency graph builds. [close] stops it all.
 */
class SignedInRider(private val extraAreas: List<Area> = emptyList()) : AutoCloseable {
    val server: StubServer = startServer()
    val state: ServerState get() = server.state()
    val fleet: ServerState.Fleet = ZonesArea.seedDemo(server.state())
    val account: ServerState.Account = server.state().createAccount("+37120000001", "rider@example.com", "Rider", "en")
    val context: Context = ApplicationProvider.getApplicationContext()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("prefs").toFile()
    val preferences = PreferencesStore()
    val moshi: Moshi = tormevan.rider.data.appMoshi()
    val navigation = NavigationChannel()
    private val retrofit: Retrofit
    val users: UserRepository

    /** What a request does on a 401, as the app's session hub does: sign out and go home. */
    val session = object : SessionExpiry {
        override suspend fun w() = UserRepository.navigateToHome(users)
    }

    init {
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient.Builder().build()), preferences, moshi)
        retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(apiClient.okHttpClient)
            .build()
        users = UserRepository(context, retrofit.create(UserApi::class.java), preferences, moshi, navigation, Dispatchers.IO)
        scope.launch { navigation.commands.collect { commands.add(it) } }
        runBlocking {
            preferences.saveAccessToken(server.state().openSession(account.id))
            @Suppress("UNCHECKED_CAST")
            preferences.dataStore.edit(SetUserFleetId(fleet.id, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    fun <T> api(type: Class<T>): T = retrofit.create(type)

    /** The navigation commands sent so far, in order. */
    val commands: MutableList<app.navigation3.NavigationCommand> = java.util.Collections.synchronizedList(mutableListOf())

    /** Waits (running the main looper) for the next navigation command not yet taken. */
    fun nextCommand(): app.navigation3.NavigationCommand {
        awaitUntil("a navigation command") { taken < commands.size }
        return commands[taken++]
    }

    private var taken = 0

    private fun startServer(): StubServer {
        val areas = Areas.all()
        // the areas of this part, while the server's list does not name them yet
        for (area in listOf(SubscriptionsArea(), ChatArea()) + extraAreas) {
            if (areas.none { it.javaClass == area.javaClass }) areas.add(area)
        }
        val started = StubServer.start(ServerState(), areas)
        System.setProperty(StubServer.URL_PROPERTY, started.url())
        return started
    }

    /** The request holder of a screen (ActivityComponent.createRequestHolder()). */
    fun requestHolder() = DispatchAdapter(4, ErrorSink(1, session, navigation))

    override fun close() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }
}
