package app.ride

import org.robolectric.Shadows.shadowOf
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.codec2.AreaAdapterHolder
import app.codec2.BadgeAdapterHolder
import app.codec2.ParkingLimitsAdapterHolder
import app.codec2.ReturnZoneIdsAdapterHolder
import app.codec2.VehicleTypesAdapterHolder
import app.codec2.WorkHoursAdapterHolder
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.multiplex.ErrorSink
import app.multiplex.StateFlowWrapper
import app.navigation3.NavigateToCommand
import app.payment2.TestNavigation
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import app.zones.fetch.ZonesApi
import app.zones.fetch.ZonesFetcher
import converters.DefaultTypeConverter
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import stubs.server.RideArea
import subscription.SignedInRider
import tormevan.rider.database.RiderAppDatabase

/**
 * A signed-in rider of the demo sharing fleet (its zones and vehicles, a wallet of 20 EUR) and the
 * ride screens' view models as the dependency graph builds them, on a navigation graph whose home
 * route receives the other screens' results.
 */
class RideTestRig : AutoCloseable {
    val rider = SignedInRider()
    val rides: RideArea.Rides = RideArea.seedDemo(rider.state, rider.fleet)
    val navigation = TestNavigation(
        rider.context, "homeRoute", StartRideDestination.ROUTE, "endRideRoute/{argumentPlaceholder}",
        "apiErrorRoute/{argumentPlaceholder}", "walletRoute/{argumentPlaceholder}", "locationRationaleRoute",
    )
    val database: RiderAppDatabase = Room.inMemoryDatabaseBuilder(rider.context, RiderAppDatabase::class.java)
        .addTypeConverter(AreaAdapterHolder(rider.moshi)).addTypeConverter(VehicleTypesAdapterHolder(rider.moshi))
        .addTypeConverter(BadgeAdapterHolder(rider.moshi)).addTypeConverter(ReturnZoneIdsAdapterHolder(rider.moshi))
        .addTypeConverter(WorkHoursAdapterHolder(rider.moshi)).addTypeConverter(DefaultTypeConverter(0))
        .addTypeConverter(ParkingLimitsAdapterHolder(rider.moshi)).allowMainThreadQueries().build()
    val vehicles = VehicleRideRepository(rider.api(VehicleApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
    private val appService = rider.api(AppService::class.java)
    val location = LocationRepository(ProfileRepository(rider.context, appService, io.sentry.R0_2(1, rider.users, rider.navigation), Dispatchers.IO))
    val settings = AppSettingsManager(appService, rider.context).also { it.scope = rider.scope }
    val errorSink = ErrorSink(1, rider.session, rider.navigation)

    init {
        // the app's version, which the settings request sends (the test manifest has none)
        shadowOf(rider.context.packageManager).getInternalMutablePackageInfo(rider.context.packageName).versionName = "1.0.0"
        rider.account.balanceCents = 2000
        rider.navigation.navController = navigation.controller
    }

    /** The home screen's view model of the shared vehicles, its collectors started. */
    fun home(): RideViewModel2 = RideViewModel2(
        rider.preferences, location, vehicles, settings, rider.navigation, rider.requestHolder(),
        LocalizationManager(appService), rider.users, io.sentry.R0_2(14, rider.navigation, errorSink), database.zoneDao(), errorSink, Any(),
        ZonesFetcher(rider.api(ZonesApi::class.java), rider.preferences, database.zoneDao(), rider.session, Dispatchers.IO),
        Any(), SavedStateHandle(),
    ).also { it.start() }

    /** The view model that checks whether a ride may end where the rider is. */
    fun endRideCheck(): RideViewModel = RideViewModel(
        rider.navigation, rider.requestHolder(), location, vehicles,
        StateFlowWrapper(rider.navigation, rider.users, false, 14), Any(), settings,
    )

    /** The rider stands at [longitude], [latitude]. */
    fun standAt(longitude: Double, latitude: Double) {
        location.locationFlow.value = Location("gps").apply {
            this.longitude = longitude
            this.latitude = latitude
            time = System.currentTimeMillis()
        }
    }

    /** What another screen leaves for the home route under [key]. */
    fun resultForHome(key: String, value: Any) = rider.navigation.setResult(key, "homeRoute", value)

    /** The next screen opened: its route, with the argument decoded. */
    fun nextRoute(): String = URLDecoder.decode((rider.nextCommand() as NavigateToCommand).route, "utf-8")

    override fun close() {
        database.close()
        rider.close()
    }
}
