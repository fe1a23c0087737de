package app.login

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import app.component.ServerUrls
import app.init.AppService
import app.init.LocalizationManager
import app.multiplex.ErrorSink
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.network2.ApiClient
import app.phoneconfirmation.PhoneConfirmationViewModel
import app.preferences.PreferencesStore
import app.rider.session.UserApi
import app.rider.session.UserRepository
import app.util.ResendTimer
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import io.sentry.R0_2
import java.io.File
import java.net.URLDecoder
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.StubServer

/**
 * The stand-in server and the app's sign-in pieces as the dependency graph builds them: the
 * preferences, the HTTP stack (headers, token), the user repository, the localization manager, a
 * screen's request holder (its unhandled errors go to the error sink, which opens the message
 * dialog, or signs out through the session hub on a 401) and the navigation channel, whose commands the test reads with [nextCommand].
 */
class SignInRig : AutoCloseable {
    val server: StubServer = StubServer.startForApp()
    val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("signin").toFile()
    val preferences = PreferencesStore()
    val navigation = NavigationChannel()
    private val retrofit: Retrofit
    val users: UserRepository
    val requests: DispatchAdapter
    val localization: LocalizationManager
    private val sent = LinkedBlockingQueue<NavigationCommand>()

    init {
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        val moshi = Moshi.Builder().build()
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, moshi)
        retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(apiClient.okHttpClient)
            .build()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // the version the app reports (the manifest's versionName)
        org.robolectric.Shadows.shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "7.91"
        users = UserRepository(context, retrofit.create(UserApi::class.java), preferences, moshi, navigation, Dispatchers.IO)
        // as ActivityComponent.createRequestHolder: a 401 ends the session through the session hub
        requests = DispatchAdapter(4, ErrorSink(1, R0_2(1, users, navigation), navigation))
        localization = LocalizationManager(retrofit.create(AppService::class.java)).also {
            it.scope = scope
            it.localStore = preferences
        }
        scope.launch { navigation.commands.collect { sent.put(it) } }
    }

    /** The session token the app keeps ("" when signed out). */
    fun storedToken(): String = runBlocking { preferences.dispatcher.first().accessToken }

    /** Runs the main looper (where view models work) until [done] holds, for at most 30 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** The next navigation command a view model sent. */
    fun nextCommand(): NavigationCommand {
        var command: NavigationCommand? = null
        waitFor("a navigation command") { command = sent.poll(); command != null }
        return command!!
    }

    /** The phone confirmation as the graph opens it for [command] (a NavigateToCommand to its route). */
    fun phoneConfirmation(command: NavigationCommand): PhoneConfirmationViewModel {
        val route = (command as NavigateToCommand).route
        val argument = URLDecoder.decode(route.removePrefix("phoneConfirmationRoute/"), "utf-8")
        return PhoneConfirmationViewModel(ResendTimer(), localization,
            SavedStateHandle(mapOf("argumentPlaceholder" to argument)), requests, users).also { it.eventChannel = navigation }
    }

    /** Asks for a sign-in code for +371 [number] (an account of it exists) and opens the confirmation as its screen does. */
    fun openConfirmation(number: String, screen: CoroutineScope): PhoneConfirmationViewModel {
        server.state().createAccount("+371$number", "rider@example.com", "Rider", "en")
        LoginViewModel(localization, requests, users).also { it.eventChannel = navigation }.onPhoneSubmit("371", number) {}
        return phoneConfirmation(nextCommand()).also { screen.launch { it.stateSource.collect {} } }
    }

    /** Signs [phone]'s new account in as a finished sign-in leaves it: the session token kept, the user loaded. */
    fun signIn(phone: String): String = runBlocking {
        val token = server.state().openSession(server.state().createAccount(phone, "rider@example.com", "Rider", "en").id)
        preferences.saveAccessToken(token)
        users.loginUser()
        token
    }

    override fun close() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }
}
