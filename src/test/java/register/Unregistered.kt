/*
 * Sets up, for one test, a rider without an account. It starts a server for the app, keeps
 * preferences in a DataStore file in a temporary directory, builds Retrofit on the app's API
 * client, and creates a user repository that sends navigation to a shared channel. A coroutine
 * copies each navigation command into a synchronized list, and nextCommand hands the commands out
 * in order by a read index. close cancels that coroutine and the DataStore scope, stops the server
 * and deletes the preference files.
 */
package register

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import app.component.ServerUrls
import app.init.AppService
import app.multiplex.ErrorSink
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.rider.session.SessionExpiry
import app.rider.session.UserApi
import app.rider.session.UserRepository
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.nio.file.Files
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.StubServer
import subscription.awaitUntil

/**
 * A rider without an account on a fresh stand-in server, with the app's HTTP stack, preferences,
 * user repository and a screen's request holder, as the dependency graph builds them.
 */
class Unregistered : AutoCloseable {
    val server: StubServer = StubServer.startForApp()
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * SupervisorJob keeps one failing child, such as the command collector, from cancelling the
     * others on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("prefs").toFile()
    val preferences = PreferencesStore()
    val navigation = NavigationChannel()
    private val retrofit: Retrofit
    val users: UserRepository
    /**
     * The list is written from the IO scope and read from the test thread, hence the synchronized
     * wrapper.
     */
    val commands: MutableList<NavigationCommand> = Collections.synchronizedList(mutableListOf())
    /**
     * Index of the next command nextCommand returns; every command before it has already been
     * handed out.
     */
    private var taken = 0

    init {
        // The DataStore is set before the API client and repository that receive these preferences
        // are built. Its file lives in the directory that close deletes.
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        // the version and device the app reports
        org.robolectric.Shadows.shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "7.91"
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val moshi = Moshi.Builder().build()
        // One ApiClient supplies both the OkHttp client and the Moshi store used by the converter,
        // so every Retrofit call goes through the given RequestInterceptor.
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient.Builder().build()), preferences, moshi)
        retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(apiClient.okHttpClient)
            .build()
        users = UserRepository(context, retrofit.create(UserApi::class.java), preferences, moshi, navigation, Dispatchers.IO)
        // Without this collector, commands sent to the channel would never reach the list that
        // nextCommand reads.
        scope.launch { navigation.commands.collect { commands.add(it) } }
    }

    /**
     * Each call creates a new AppService on the same Retrofit instance.
     */
    fun appService(): AppService = retrofit.create(AppService::class.java)

    /** A screen's request holder (ActivityComponent.createRequestHolder()). */
    fun requestHolder(): DispatchAdapter {
        val session = object : SessionExpiry {
            // Overrides w so that it calls UserRepository.navigateToHome with this rider's
            // repository.
            override suspend fun w() = UserRepository.navigateToHome(users)
        }
        return DispatchAdapter(4, ErrorSink(1, session, navigation))
    }

    /** Waits for the next navigation command not yet taken. */
    fun nextCommand(): NavigationCommand {
        // Polls until the list holds a command past the read index. Incrementing taken then
        // returns each command exactly once.
        awaitUntil("a navigation command") { taken < commands.size }
        return commands[taken++]
    }

    /**
     * Cancelling the scope first stops the collector and the DataStore before the server and the
     * files go away.
     */
    override fun close() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }
}
