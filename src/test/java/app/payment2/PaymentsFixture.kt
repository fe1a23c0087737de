package app.payment2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.component.ServerUrls
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.rider.session.SessionExpiry
import com.squareup.moshi.Moshi
import gateway.GatewayApi
import gateway.GatewayRepository
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.Closeable
import java.io.File
import java.net.URLEncoder
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PaymentsArea
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.UserArea

/**
 * A signed-in rider and the app's HTTP stack (as the dependency graph builds it) against the
 * stand-in server with its user and payments areas: both base URLs, the payment repository and the
 * web payment repository.
 */
class PaymentsFixture(areas: List<stubs.server.Area> = listOf(UserArea(), PaymentsArea())) : Closeable {
    val server: StubServer = StubServer.start(ServerState(), areas)
    val state: ServerState get() = server.state()
    val payments: PaymentsArea.Payments get() = state.area(PaymentsArea.Payments::class.java) { PaymentsArea.Payments() }
    val account: ServerState.Account = state.createAccount("+37120000009", "rider@example.com", "Rider", "en")

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("prefs").toFile()
    val preferences = PreferencesStore()
    private val apiClient: ApiClient

    /** Times a call ended the session (401). */
    var sessionEnded = 0
    val session = object : SessionExpiry {
        override suspend fun w() {
            sessionEnded++
        }
    }

    init {
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        runBlocking { preferences.saveAccessToken(state.openSession(account.id)) }
        apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, Moshi.Builder().build())
    }

    /** The Retrofit service [type] on the app's base URL [base], as ProviderSwitch builds it. */
    fun <T> api(type: Class<T>, base: String = "https://app.scooter-platform.example/api/v1/"): T = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
        .baseUrl(ServerUrls.baseUrl(base))
        .client(apiClient.okHttpClient)
        .build()
        .create(type)

    val repository: PaymentRepository by lazy { PaymentRepository(api(PaymentApi::class.java), session, Dispatchers.IO) }

    val gateway: GatewayRepository by lazy {
        GatewayRepository(api(GatewayApi::class.java, "https://payments.scooter-platform.example/api/v1/"), session, Dispatchers.IO)
    }

    override fun close() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    /** The request holder of a screen, showing unhandled errors through [navigation] as the app does. */
    fun requests(navigation: app.navigation3.NavigationChannel) = app.DispatchAdapter(4, app.multiplex.ErrorSink(1, session, navigation))

    companion object {
        /** The arguments of the message dialog that [command] opens (decoded), or null for another command. */
        fun dialogOf(command: app.navigation3.NavigationCommand?): String? =
            (command as? app.navigation3.NavigateToCommand)?.route?.takeIf { it.startsWith("apiErrorRoute/") }
                ?.let { java.net.URLDecoder.decode(it, "utf-8") }

        /** The saved state of a screen opened with [args] (URL-encoded JSON, as the graph passes it). */
        inline fun <reified T : Any> savedState(args: T): androidx.lifecycle.SavedStateHandle =
            androidx.lifecycle.SavedStateHandle(
                mapOf("argumentPlaceholder" to URLEncoder.encode(Moshi.Builder().build().adapter(T::class.java).toJson(args), "utf-8"))
            )
    }
}
