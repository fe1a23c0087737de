package app.rent

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.carlist.RideTrackingViewModel
import app.carlist.pick
import app.codec2.AreaAdapterHolder
import app.codec2.BadgeAdapterHolder
import app.codec2.ParkingLimitsAdapterHolder
import app.codec2.ReturnZoneIdsAdapterHolder
import app.codec2.VehicleTypesAdapterHolder
import app.codec2.WorkHoursAdapterHolder
import app.init.AppService
import app.init.AppSettingsManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.map2.MapState
import app.multiplex.AnalyticsTracker
import app.multiplex.ErrorSink
import app.navigation3.NavigateToCommand
import app.payment2.TestNavigation
import app.preferences.SetRentalFleetId
import app.zone.data.ClearZonesCallable
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import app.map.AnimateCameraToBounds
import app.map.AnimateCameraToLocation
import android.location.Location
import converters.DefaultTypeConverter
import grid.CoordinateToggle
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.functional.StringProvider
import kotlinx.coroutines.flow.filterNotNull
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.ErrorReporter
import rental.RentalApi
import rental.RentalClient
import stubs.server.RentalArea
import stubs.server.ZonesArea
import subscription.SignedInRider
import subscription.awaitUntil
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.rider.database.RiderAppDatabase

/**
 * Renting a car on the rental map (RentMapViewModel as the dependency graph builds it) against the
 * stand-in server: zones, dates, the car list, the chosen car's add-ons and prices, booking and
 * cancellation; then how pick-up and return zones pair up and what a refused booking does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentMapViewModelTest {
    private val rider = SignedInRider()
    private val fleet = RentalArea.seedDemo(rider.state)
    private val navigation = TestNavigation(rider.context, "homeRoute", AvailableCarsResult.ROUTE, "walletRoute/{argumentPlaceholder}")
    private val database = Room.inMemoryDatabaseBuilder(rider.context, RiderAppDatabase::class.java)
        .addTypeConverter(AreaAdapterHolder(rider.moshi)).addTypeConverter(VehicleTypesAdapterHolder(rider.moshi))
        .addTypeConverter(BadgeAdapterHolder(rider.moshi)).addTypeConverter(ReturnZoneIdsAdapterHolder(rider.moshi))
        .addTypeConverter(WorkHoursAdapterHolder(rider.moshi)).addTypeConverter(DefaultTypeConverter(0))
        .addTypeConverter(ParkingLimitsAdapterHolder(rider.moshi)).allowMainThreadQueries().build()
    private val client = RentalClient(rider.api(RentalApi::class.java), rider.session, Dispatchers.IO, rider.moshi, database.zoneDao(), rider.preferences)
    private val zones = ZonesArea.zones(rider.state).of(fleet.id, ZonesArea.RENTAL)
    private val centre = zones[0].id
    private val airport = zones[1].id
    private val location = LocationRepository(ProfileRepository(rider.context, rider.api(AppService::class.java), io.sentry.R0_2(1, rider.users, rider.navigation), Dispatchers.IO))
    private val viewModel: RentMapViewModel

    @get:Rule
    val compose = createComposeRule()

    init {
        // the rider joined the rental fleet made after their account
        rider.account.rentalFleetIds.add(fleet.id)
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            rider.preferences.dataStore.edit(SetRentalFleetId(fleet.id, null) as suspend (MutablePreferences) -> Unit)
        }
        rider.navigation.navController = navigation.controller
        val appService = rider.api(AppService::class.java)
        val errorSink = ErrorSink(1, rider.session, rider.navigation)
        viewModel = RentMapViewModel(
            client, rider.preferences,
            location,
            VehicleRideRepository(rider.api(VehicleApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi),
            AppSettingsManager(appService, rider.context).also { it.scope = rider.scope },
            rider.navigation, AnalyticsTracker(14, rider.navigation, ErrorReporter(rider.navigation)), rider.requestHolder(),
            rider.users, io.sentry.R0_2(14, rider.navigation, errorSink), MapState(), database.zoneDao(), SavedStateHandle(),
            ErrorReporter(rider.navigation),
        )
        // the sheet follows the state as the screen does
        viewModel.viewModelScope.launch { viewModel.uiState.collect {} }
        viewModel.viewModelScope.launch { viewModel.zoneEntities.collect {} }
    }

    @After
    fun tearDown() {
        viewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        navigation.close()
        database.close()
        rider.close()
    }

    /**
     * The map's first load done: the rental zones stored and, last, the fleet they are of. A
     * preferences read that overlaps a preferences write may get stale preferences (a DataStore
     * race; the car search then sent no rental fleet), so the requests wait for that write.
     */
    private fun awaitZones() = awaitUntil("the rental zones") {
        viewModel.zoneEntities.value.size == 2 && runBlocking { rider.preferences.data().first().rentalZoneFleetId } == fleet.id
    }

    private fun text(time: LocalDateTime) = time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    /** Dates chosen in the calendar, as its result (ContextEffectCallback kind 26) sets them. */
    private fun chooseDates(): RentalDates {
        // the sheet shows default dates first (the calendar opens on them)
        awaitUntil("the default dates") { viewModel.selectedDateRange.value.startDate.isNotEmpty() }
        val pickup = LocalDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS)
        val dates = RentalDates(text(pickup), text(pickup.plusDays(2)))
        viewModel.hasDateRange = true
        viewModel.dateRange.value = dates
        return dates
    }

    private fun nextRoute(): String = URLDecoder.decode((rider.nextCommand() as NavigateToCommand).route, "utf-8")

    /** The car list the rental map opened (its route run on the navigation graph), with its view model. */
    private fun openCarList(): RideTrackingViewModel {
        val command = rider.nextCommand() as NavigateToCommand
        assertTrue(command.route, command.route.startsWith("carListRoute/"))
        command.execute(navigation.controller)
        val entry = navigation.controller.currentBackStackEntry!!
        // the screen's view model gets the route's arguments, as hiltViewModel(entry) gives them
        val handle = SavedStateHandle(mapOf("argumentPlaceholder" to entry.arguments!!.getString("argumentPlaceholder")))
        return RideTrackingViewModel(handle, rider.navigation, rider.requestHolder(), client, rider.preferences, rider.users, ErrorReporter(rider.navigation))
    }

    /** The cars of the dates chosen, picked up in the centre: the car list the rental map opened. */
    private fun searchCarsFromTheCentre(): RideTrackingViewModel {
        viewModel.selectZone(true, centre)
        viewModel.showAvailableCars(viewModel.viewModelScope)
        return openCarList()
    }

    /** [model] picked in the car list, which goes back to the rental map with its details. */
    private fun chooseCar(carList: RideTrackingViewModel, model: String) {
        carList.pick(carList.args.availableCarsResponse.cars.single { it.name == model })
        rider.nextCommand().execute(navigation.controller)
        awaitUntil("the chosen car") { viewModel.uiState.value is RentalOfferState }
    }

    @Test
    fun rentsACarFromTheCarListAndCancelsTheBooking() {
        awaitZones()
        val dates = chooseDates()
        viewModel.selectZone(true, centre)
        viewModel.selectZone(false, airport)
        viewModel.showAvailableCars(viewModel.viewModelScope)
        val carList = openCarList()
        assertEquals(setOf("Compact", "Van"), carList.args.availableCarsResponse.cars.map { it.name }.toSet())

        rider.account.creditCardSaved = true
        chooseCar(carList, "Van")
        val offer = viewModel.uiState.value as RentalOfferState
        assertEquals("Van", offer.card.rentalVehicleModel!!.name)
        assertEquals(2, offer.card.addons.size)
        awaitUntil("the prices") { viewModel.pricing.value != null }

        // an add-on ticked on the add-on screen
        val addon = viewModel.addons.value.first().id
        rider.navigation.setResult("AddonInfoNavigationCheckChangeResult", "homeRoute", CoordinateToggle(addon, offer.card.rentalVehicleModel!!.id, true))
        awaitUntil("the add-on chosen") { viewModel.selectedAddonIds.value == setOf(addon) }

        viewModel.bookVehicle(viewModel.viewModelScope)
        awaitUntil("the booking") { (viewModel.uiState.value as? RentalBookingState)?.status == "BOOKED" }
        val booking = RentalArea.rentals(rider.state).bookingOf(rider.account.id)!!
        assertEquals(listOf(addon), booking.addonIds)
        assertEquals(airport, booking.returnZoneId)
        assertEquals("RV-2001", booking.car.plate)
        assertEquals(dates, viewModel.selectedDateRange.value)

        // the booking's cancel dialog cancels it on the server and hands its result to the home route
        runBlocking { client.cancelBooking() }
        rider.navigation.setResult("BookingCanceledResult", "homeRoute", true)
        awaitUntil("the map starting over") { viewModel.uiState.value == RentalIdleState }
        assertNull(RentalArea.rentals(rider.state).bookingOf(rider.account.id))
        assertNull(viewModel.selectedVehicleModel.value)
    }

    @Test
    fun aNewSearchForCarsDropsThePricingPackageChosenBefore() {
        awaitZones()
        chooseDates()
        chooseCar(searchCarsFromTheCentre(), "Compact")
        awaitUntil("the prices") { viewModel.pricing.value?.pricingPackages?.isNotEmpty() == true }
        // a package chosen on the pricing screen
        val weekend = viewModel.pricing.value!!.pricingPackages.first()
        rider.navigation.setResult("SelectedVehiclePricingResult", "homeRoute",
            app.pricing.SelectedPricingPackage(weekend.id, weekend.title, viewModel.selectedVehicleModel.value!!.id, "en"))
        awaitUntil("the package chosen") { viewModel.selectedPackageId == weekend.id }

        // back to the sheet; the cars searched again start with no package
        viewModel.selectedVehicleModel.value = null
        viewModel.showAvailableCars(viewModel.viewModelScope)
        openCarList()
        assertEquals(-1, viewModel.selectedPackageId)
    }

    @Test
    fun theSheetShowsTheChoicesAndSearchesCars() {
        awaitZones()
        val dates = chooseDates()
        viewModel.selectZone(true, centre)
        val settings = runBlocking { viewModel.appSettingsManager.settings().filterNotNull().first() }
        compose.setContent {
            RentSheetContent(0, StringProvider(), viewModel::onLocationClick, settings, centre, viewModel.zoneEntities.value, null, dates, false, viewModel, viewModel.viewModelScope)
        }
        compose.onNodeWithText("Centre station").assertExists()
        // a place field opens the list of zones for it
        compose.onNodeWithText("rent.all").performClick()
        val places = nextRoute()
        assertTrue(places, places.startsWith("rentSelectLocationRoute/") && places.contains("\"pickupLocation\":false"))
        compose.onNodeWithText("rent.sheet.show.available.cars").performClick()
        assertEquals(setOf("Compact", "Van"), openCarList().args.availableCarsResponse.cars.map { it.name }.toSet())
    }

    @Test
    fun theRidersRentalFleetsChangingWithoutANetworkKeepsTheStoredZones() {
        awaitZones()
        runBlocking { rider.users.getUserInfo() }
        // the map has taken the rider's fleets in
        val settled = System.currentTimeMillis() + 500
        awaitUntil("the rider loaded") { System.currentTimeMillis() > settled }

        // what would end the app: an error no one catches on the main thread
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val appHandler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            rider.server.close()
            runBlocking { rider.users.updateRentalFleets(emptyList()) }
            val tried = System.currentTimeMillis() + 2000
            awaitUntil("the zones asked for again") { System.currentTimeMillis() > tried }
        } finally {
            thread.uncaughtExceptionHandler = appHandler
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals(2, viewModel.zoneEntities.value.size)
    }

    @Test
    fun aRentalWhoseZonesCannotBeLoadedKeepsTheMapGoing() {
        awaitZones()
        val dates = chooseDates()
        val van = searchCarsFromTheCentre().args.availableCarsResponse.cars.single { it.name == "Van" }
        rider.account.creditCardSaved = true
        // booked on another phone; as on a first start no rental zones are stored and the rider's
        // rental fleet is not known yet, so the zones' request is refused
        runBlocking { client.bookVehicle(centre, centre, dates.startDate, dates.endDate, van.id, emptyList(), "", null, fleet.id) }
        ClearZonesCallable(database.zoneDao(), 1).call()
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            rider.preferences.dataStore.edit(SetRentalFleetId(-1, null) as suspend (MutablePreferences) -> Unit)
        }

        // what would end the app: an error no one catches on the main thread
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val appHandler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            viewModel.locationUpdater.refresh()
            awaitUntil("the booking") { viewModel.uiState.value is RentalBookingState || uncaught.isNotEmpty() }
        } finally {
            thread.uncaughtExceptionHandler = appHandler
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals("Van", (viewModel.uiState.value as? RentalBookingState)?.rental?.vehicleModel?.name)
    }

    @Test
    fun pairsPickupAndReturnZones() {
        awaitZones()
        // the centre lets a car go back to either zone: no return zone is guessed
        viewModel.selectZone(true, centre)
        assertEquals(centre, viewModel.pickupZoneId.value)
        assertNull(viewModel.returnZoneId.value)
        // both zones take cars from both: the pick-up stays open
        viewModel.selectZone(false, airport)
        assertNull(viewModel.pickupZoneId.value)
        assertEquals(airport, viewModel.returnZoneId.value)
        // a zone's info opens on its own id, type, hours and time zone
        val zone = viewModel.zoneEntities.value.single { it.id == airport }
        viewModel.openZoneInfo(zone)
        val info = nextRoute()
        assertTrue(info, info.startsWith("zoneInfoRoute/"))
        val args = rider.moshi.adapter(ZoneInfoArgs::class.java).fromJson(info.removePrefix("zoneInfoRoute/"))!!
        assertEquals(ZoneInfoArgs(zone.primaryKey, "ParkZone", zone.workHours, "Europe/Riga", zone.data), args)
    }

    @Test
    fun bookingWithoutACardOpensTheWalletToAddOne() {
        awaitZones()
        // the default dates last the shortest rental that the server's settings state
        awaitUntil("the default dates") { viewModel.selectedDateRange.value.startDate.isNotEmpty() }
        val defaults = viewModel.selectedDateRange.value
        assertEquals(60, ChronoUnit.MINUTES.between(LocalDateTime.parse(defaults.startDate), LocalDateTime.parse(defaults.endDate)))
        chooseDates()
        chooseCar(searchCarsFromTheCentre(), "Compact")
        // the card's payment row: without a card the method's action opens the wallet
        awaitUntil("the payment method") { viewModel.selectedPaymentMethod.value?.action == "OPEN_WALLET" }
        viewModel.openPaymentMethods()
        assertTrue(nextRoute().startsWith("walletRoute/"))
        viewModel.bookVehicle(viewModel.viewModelScope)
        val route = nextRoute()
        assertTrue(route, route.startsWith("walletRoute/") && route.contains("\"isNeedAddCard\":true"))
        assertNull(RentalArea.rentals(rider.state).bookingOf(rider.account.id))
        assertTrue(viewModel.uiState.value is RentalOfferState)
    }

    @Test
    fun bookingWhileABookingIsHeldShowsTheHeldBooking() {
        awaitZones()
        val dates = chooseDates()
        val carList = searchCarsFromTheCentre()
        val van = carList.args.availableCarsResponse.cars.single { it.name == "Van" }
        rider.account.creditCardSaved = true
        chooseCar(carList, "Compact")
        // the rider booked the van elsewhere (another phone) while this map shows the compact
        runBlocking { client.bookVehicle(centre, centre, dates.startDate, dates.endDate, van.id, emptyList(), "", null, fleet.id) }
        viewModel.bookVehicle(viewModel.viewModelScope)
        // the server refuses a second booking (its message shows); the map loads and shows the one held
        val refusal = nextRoute()
        assertTrue(refusal, refusal.contains("You already have a booking"))
        awaitUntil("the held booking") { viewModel.uiState.value is RentalBookingState }
        assertEquals("Van", (viewModel.uiState.value as? RentalBookingState)?.rental?.vehicleModel?.name)
    }

    @Test
    fun centresTheMapOnTheRentalZonesOrTheRider() {
        MapRendererStandIn.install()
        val map = GoogleMap(StandInMap.detached(rider.context))
        val events = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.mapEventFlow.collect { events.add(it) } }
        awaitZones()
        // nowhere known: the camera takes in both zones
        viewModel.centerOnUserLocation()
        awaitUntil("a camera command") { events.size == 1 }
        val zoneBounds = (events[0] as AnimateCameraToBounds).latLngBounds
        MapEventHandler(map, rider.context, null).invoke(events[0], null)
        val bothZones = LatLngBounds.Builder().apply { viewModel.zoneEntities.value.forEach { include(it.badge!!.coordinates.toLatLng()) } }.build()
        assertEquals(bothZones.center, zoneBounds.center)
        assertTrue(zoneBounds.contains(map.cameraPosition.target))
        // the rider is known: the camera goes to them
        val here = Location("gps").apply { latitude = 56.95; longitude = 24.11 }
        location.locationFlow.value = here
        viewModel.centerOnUserLocation()
        awaitUntil("a second camera command") { events.size == 2 }
        MapEventHandler(map, rider.context, null).invoke(events[1], null)
        assertEquals(here, (events[1] as AnimateCameraToLocation).location)
        assertEquals(56.95, map.cameraPosition.target.latitude, 1e-6)
    }

    @Test
    fun aLoneRentalZoneIsBothThePickUpAndTheReturnZone() {
        awaitZones()
        // two zones: the rider chooses
        assertNull(viewModel.pickupZoneId.value)
        // the fleet's airport zone closes, and the map starts over with the one zone left
        ZonesArea.zones(rider.state).remove(airport)
        viewModel.resetRental()
        awaitUntil("the lone zone chosen") {
            viewModel.zoneEntities.value.size == 1 && viewModel.pickupZoneId.value == centre && viewModel.returnZoneId.value == centre
        }
        assertEquals(centre, viewModel.selectedZoneId.value)
    }

    @Test
    fun choosingAPickUpZoneWhoseOnlyReturnZoneClosedKeepsTheMapGoing() {
        awaitZones()
        // the centre's cars go back to the airport only, and the airport zone closes
        zones[0].returnZoneIds.retainAll(listOf(airport))
        ZonesArea.zones(rider.state).remove(airport)
        viewModel.resetRental()
        awaitUntil("the lone zone chosen") { viewModel.zoneEntities.value.size == 1 && viewModel.pickupZoneId.value == centre }
        // the rider chooses the centre to pick up: no return zone is guessed
        viewModel.selectZone(true, centre)
        assertEquals(centre, viewModel.pickupZoneId.value)
        assertNull(viewModel.returnZoneId.value)
    }
}
