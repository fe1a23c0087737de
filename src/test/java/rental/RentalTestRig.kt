package rental

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.codec2.AreaAdapterHolder
import app.codec2.BadgeAdapterHolder
import app.codec2.ParkingLimitsAdapterHolder
import app.codec2.ReturnZoneIdsAdapterHolder
import app.codec2.VehicleTypesAdapterHolder
import app.codec2.WorkHoursAdapterHolder
import app.component.ServerUrls
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.preferences.SetRentalFleetId
import app.preferences.SetUserFleetId
import app.rider.session.SessionExpiry
import converters.DefaultTypeConverter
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
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.Area
import stubs.server.RentalArea
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.UserArea
import stubs.server.ZonesArea
import tormevan.rider.data.appMoshi
import tormevan.rider.database.RiderAppDatabase

/**
 * The stand-in server with the user, rental and zones areas and their demo fleets, a signed-in
 * rider, and the app's pieces as its component builds them: preferences, the HTTP stack with its
 * headers and token, the app's Moshi and the rider database. [sessionEnds] counts what the
 * repositories do on a 401.
 */
class RentalTestRig : AutoCloseable {
    val state = ServerState()
    val rentalFleet = RentalArea.seedDemo(state)
    val sharingFleet = ZonesArea.seedDemo(state)
    val server: StubServer = StubServer.start(state, listOf(UserArea(), RentalArea(), ZonesArea(), Area { router, _ ->
        // in the full server the ride area serves this path and hands rental requests over
        router.app("GET", "user/vehicle/pricing", RentalArea::pricing)
    }))
    val account: ServerState.Account = state.createAccount("+37120000001", "rider@example.com", "Rider", "en")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("rental").toFile()
    val preferences = PreferencesStore()
    val moshi = appMoshi()
    val database: RiderAppDatabase
    var sessionEnds = 0
    val session = object : SessionExpiry {
        override suspend fun w() {
            sessionEnds++
        }
    }

    init {
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        runBlocking {
            preferences.saveAccessToken(state.openSession(account.id))
            // as the user repository does when it loads the user
            preferences.dataStore.edit(SetRentalFleetId(rentalFleet.id, null) as suspend (MutablePreferences) -> Unit)
            preferences.dataStore.edit(SetUserFleetId(sharingFleet.id, null) as suspend (MutablePreferences) -> Unit)
        }
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RiderAppDatabase::class.java)
            .addTypeConverter(AreaAdapterHolder(moshi)).addTypeConverter(VehicleTypesAdapterHolder(moshi))
            .addTypeConverter(BadgeAdapterHolder(moshi)).addTypeConverter(ReturnZoneIdsAdapterHolder(moshi))
            .addTypeConverter(WorkHoursAdapterHolder(moshi)).addTypeConverter(DefaultTypeConverter(0))
            .addTypeConverter(ParkingLimitsAdapterHolder(moshi)).build()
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

    fun client() = RentalClient(api(RentalApi::class.java), session, Dispatchers.IO, moshi, database.zoneDao(), preferences)

    override fun close() {
        database.close()
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }
}
