package app.taxi

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.cache2.PageRepository
import app.cache2.TaxiApi
import app.component.ServerUrls
import app.multiplex.ErrorSink
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.rider.session.SessionExpiry
import app.rides.history.FileDownloader
import app.rides.history.RideHistoryApi
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.net.URLEncoder
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.AppStartArea
import stubs.server.HistoryArea
import stubs.server.PaymentsArea
import stubs.server.RideArea
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.TaxiArea
import stubs.server.TutorialArea
import stubs.server.UserArea
import stubs.server.ZonesArea
import tormevan.rider.data.appMoshi
import tormevan.rider.data.taxi.TaxiClassesBody

/**
 * The stand-in server with the taxi, history, tutorial, payments, user and app-start (texts) areas, the demo data of those and of the
 * sharing rides (state only), a
 * signed-in rider, a server clock that the test moves on ([pass]), and the app's pieces as its
 * component builds them: preferences, the HTTP stack with its headers and token, the app's Moshi,
 * the taxi repository and the history downloader. [sessionEnds] counts what they do on a 401.
 */
class TaxiTestRig : AutoCloseable, LifecycleOwner {
    var now = System.currentTimeMillis()
    val state = ServerState().also { it.clock = java.util.function.LongSupplier { now } }
    val taxis: TaxiArea.Taxis = TaxiArea.seedDemo(state)
    val sharingFleet: ServerState.Fleet = ZonesArea.seedDemo(state)
    val rides: RideArea.Rides = RideArea.seedDemo(state, sharingFleet)
    val tutorials: TutorialArea.Tutorials = TutorialArea.seedDemo(state)
    val server: StubServer = StubServer.start(state, listOf(UserArea(), ZonesArea(), PaymentsArea(), TaxiArea(),
        HistoryArea(), TutorialArea(), AppStartArea()))
    val account: ServerState.Account = state.createAccount("+37120000001", "rider@example.com", "Rider", "en")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dir: File = Files.createTempDirectory("taxi").toFile()
    val preferences = PreferencesStore()
    val moshi: Moshi = appMoshi()
    var sessionEnds = 0
    val session = object : SessionExpiry {
        override suspend fun w() {
            sessionEnds++
        }
    }
    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry

    /** The app's navigation graph as far as these screens go: home, the scheduled rides and the cancel dialogs. */
    val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        setLifecycleOwner(this@TaxiTestRig)
        setViewModelStore(ViewModelStore())
        graph = createGraph(startDestination = "homeRoute") {
            listOf("homeRoute", "taxiScheduledRidesRoute", "cancelTaxiBookingRoute/{argumentPlaceholder}",
                "cancelTaxiRideRoute/{argumentPlaceholder}", "taxiCalendarRoute/{argumentPlaceholder}",
                "taxiAddComment/{argumentPlaceholder}", "taxiDriverInfoRoute/{argumentPlaceholder}").forEach { composable(it) {} }
        }
    }
    val navigation = NavigationChannel().also { it.navController = controller }
    /** The request holder of a screen: unhandled errors go to the error sink, which shows them. */
    val requests = app.DispatchAdapter(4, ErrorSink(1, session, navigation))

    init {
        registry.currentState = Lifecycle.State.RESUMED
        account.balanceCents = 10_000
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        runBlocking { preferences.saveAccessToken(state.openSession(account.id)) }
    }

    /** One of the app's API interfaces on the app's HTTP stack, pointed at the stand-in server. */
    fun <T> api(type: Class<T>): T {
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, moshi)
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(apiClient.okHttpClient)
            .build()
            .create(type)
    }

    val taxiApi: TaxiApi by lazy { api(TaxiApi::class.java) }
    val pages: PageRepository by lazy { PageRepository(taxiApi, { session.w() }, moshi, Dispatchers.IO) }
    val downloader: FileDownloader by lazy {
        FileDownloader(RuntimeEnvironment.getApplication() as Application, api(RideHistoryApi::class.java), session, Dispatchers.IO)
    }

    /** Lets [seconds] pass on the server's clock. */
    fun pass(seconds: Long) {
        now += seconds * 1000
    }

    /** A taxi ride asked for through the taxi API: from the first place to the second, now or at a time. */
    fun requestRide(from: String, to: String, date: String = "", time: String = "", comment: String = ""): Int = runBlocking {
        val tokens = listOf(from, to).map { title -> taxis.placeToken(title) }
        val classes = taxiApi.getClasses(TaxiClassesBody(tokens))
        taxiApi.requestRide(classes.classes[0].token, date, time, "", comment).rideId
    }

    /** The saved state of a screen opened with [args] as its route argument (URL-encoded JSON). */
    fun <T : Any> savedState(args: T): SavedStateHandle {
        @Suppress("UNCHECKED_CAST")
        val json = moshi.adapter(args.javaClass as Class<T>).toJson(args)
        return SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8")))
    }

    private val sent = LinkedBlockingQueue<NavigationCommand>()

    init {
        scope.launch { navigation.commands.collect { sent.put(it) } }
    }

    /**
     * Waits up to [millis] until [done], letting the main thread run what the screens posted to it
     * meanwhile (their view model scopes run there).
     */
    fun waitFor(millis: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The next navigation command the screens sent (waiting up to [millis]), or null. */
    fun nextCommand(millis: Long = 60_000): NavigationCommand? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            sent.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    override fun close() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }
}
