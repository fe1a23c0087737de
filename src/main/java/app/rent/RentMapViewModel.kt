package app.rent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.cache3.Fetcher
import app.calendar.CalendarDialogNavigation
import app.destinations.RentalNavigation
import payment.ErrorReporter
import app.flows.UserInfoMapper
import app.map.BoundsBuilder
import app.init.AppSettingsManager
import app.json.JsonConfig
import app.json.JsonSerializer
import app.map.AnimateCameraToBounds
import app.map.AnimateCameraToLocation
import app.map2.MapState
import app.messaging.InAppMessaging
import app.multiplex.AnalyticsTracker
import app.navigation.NavigationOptions
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.Routes
import app.ride.ui.WalletNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import app.preferences.PreferencesStore
import app.rental.CurrentRideRequest
import app.rental.CurrentRideSaver
import rental.RentalClient
import app.ride.ui.LocationMapper
import app.ride.ui.saveable
import app.rider.session.UserRepository
import app.location.LocationRepository as SessionManager
import app.time.toLocalDateTime
import app.vehicle.api.VehicleRideRepository
import app.zone.data.ZoneDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationArgs
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs
import tormevan.app.ui.screens.rentalcarlist.CarListArgs
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.rent.CurrentRideResponse
import tormevan.rider.data.rent.RentVehicleModel
import tormevan.rider.data.vehicle.SelectedPaymentMethod
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.data.vehicle.VehiclePricingResponse
import tormevan.rider.database.zone.ZoneEntity

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class RentMapViewModel @Inject constructor(
    val api: RentalClient,
    val appPreferencesRepository: PreferencesStore,
    val sessionManager: SessionManager,
    val rentalRepository: VehicleRideRepository,
    val appSettingsManager: AppSettingsManager,
    val navigationManager: NavigationChannel,
    val analyticsManager: AnalyticsTracker,
    val dispatchAdapter: DispatchAdapter,
    val userRepository: UserRepository,
    val sentryManager: io.sentry.R0_2,
    val mapManager: MapState,
    zoneDao: ZoneDao,
    savedStateHandle: SavedStateHandle,
    val mapPermissions: ErrorReporter,
) : ViewModel() {

    @JvmField
    var loadJob: Job? = null

    var isInitialized = false

    var carListArgs: CarListArgs? = null

    var priceJob: Job? = null

    @JvmField
    val selectedDuration = MutableStateFlow(0)

    val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    val selectedVehicleFlow = selectedVehicle.asStateFlow()

    val locationUpdater = Fetcher(
        primaryFetch = CurrentRideRequest(api),
        dispatcher = api.dispatcher,
    ).apply { maxCacheAge = 60000; onFetched = CurrentRideSaver(api) }

    val selectedVehicleModel = MutableStateFlow<RentVehicleModel?>(null)
    val selectedZone = MutableStateFlow<ZoneEntity?>(null)
    val selectedZoneFlow = selectedZone.asStateFlow()

    @JvmField
    val pickupZoneId = MutableStateFlow<Int?>(null)
    @JvmField
    val returnZoneId = MutableStateFlow<Int?>(null)
    val pickupStationId = MutableStateFlow<Int?>(null)
    val returnStationId = MutableStateFlow<Int?>(null)

    // ---------------------------------------------------------------------
    // Room zones
    // ---------------------------------------------------------------------
    val zoneEntities = combine(
        zoneDao.getRentalZones().map(ZoneListMapper(this)),
        selectedVehicleFlow,
        selectedVehicleModel,
        RentalZoneFilter(),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList()
    )

    val pickupZoneState = combine(
        selectedZoneFlow,
        zoneEntities,
        pickupStationId,
        PickupZoneCombiner(),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    val returnZoneState = combine(
        selectedZoneFlow,
        zoneEntities,
        returnStationId,
        ReturnZoneCombiner(),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    val selectedDateRange = MutableStateFlow(
        RentalDates(
            startDate = "",
            endDate = ""
        )
    )
    val selectedDateRangeFlow = selectedDateRange.asStateFlow()
    @JvmField
    val loading = MutableStateFlow(false)
    val addons = MutableStateFlow(emptyList<Addon>())

    val rentalState = MutableStateFlow<Any?>(null)

    val selectedAddonIds = MutableStateFlow(emptySet<Int>())

    /** The prices of the chosen model for the chosen zones and dates (PriceRequest). */
    val pricing = MutableStateFlow<VehiclePricingResponse?>(null)

    // ---------------------------------------------------------------------
    // Persisted state
    // ---------------------------------------------------------------------
    var selectedPackageId: Int by savedStateHandle.saveable(DefaultPackageId)

    val uiState = combine(
        locationUpdater.state.map(CurrentRideMapper(this)),
        combine(
            selectedVehicleModel,
            selectedZone,
            combine(addons, selectedAddonIds, AddonSelectionCombiner()),
            selectedDuration,
            selectedVehicle,
            VehicleCardCombiner(),
        ),
        rentalState,
        RentStateCombiner(this),
    ).transformLatest(RentStateTransform(this))
        // The home route's results are the rental's while its map state is followed (the rental flow shows).
        .onStart(ObserveMapStateCollector(this, null) as suspend kotlinx.coroutines.flow.FlowCollector<RentState>.() -> Unit)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            RentalIdleState
        )

    // ---------------------------------------------------------------------
    // Map emitter
    // ---------------------------------------------------------------------
    private val mapEvents = Channel<Any>(Channel.CONFLATED)

    val mapEventFlow = mapEvents.receiveAsFlow()

    // ---------------------------------------------------------------------
    // Users
    // ---------------------------------------------------------------------
    val userInfo = userRepository.userFlow
        .filterNotNull()
        .distinctUntilChangedBy(UserKeySelector)
        .map(UserInfoMapper)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    // ---------------------------------------------------------------------
    // Rental jobs: car list, booking, cancellation; the names the rental
    // steps and screens use
    // ---------------------------------------------------------------------
    @JvmField
    val navigator: NavigationChannel = navigationManager

    @JvmField
    val analytics: AnalyticsTracker = analyticsManager

    /** The payment method of the booking (the model's default, or the one the rider chose). */
    @JvmField
    val selectedPaymentMethod = MutableStateFlow<SelectedPaymentMethod?>(null)

    /** The same as [selectedPaymentMethod] (the name the result steps use). */
    @JvmField
    val errorState: MutableStateFlow<SelectedPaymentMethod?> = selectedPaymentMethod

    /** The model chosen in the car list (the name the result steps use). */
    @JvmField
    val rentVehicleModel: MutableStateFlow<RentVehicleModel?> = selectedVehicleModel

    /** The station ids the car list result sets (the names the result steps use). */
    @JvmField
    val pickupTime: MutableStateFlow<Int?> = pickupStationId

    @JvmField
    val returnTime: MutableStateFlow<Int?> = returnStationId

    /** The chosen add-on ids (the name the add-on step uses). */
    @JvmField
    val zoneList: MutableStateFlow<Set<Int>> = selectedAddonIds

    /** The rental's duration choice (the name the sheet's steps use). */
    @JvmField
    val duration: MutableStateFlow<Int> = selectedDuration

    /** The zone the map shows as chosen, and the one it focuses on (a lone zone is both). */
    @JvmField
    val selectedZoneId = MutableStateFlow<Int?>(null)

    @JvmField
    val focusedZoneId = MutableStateFlow<Int?>(null)

    /** Whether the rider chose the dates in the calendar; the chosen range itself. */
    var hasDateRange: Boolean
        get() = isInitialized
        set(value) {
            isInitialized = value
        }
    val dateRange: MutableStateFlow<RentalDates> get() = selectedDateRange

    /** The id of the chosen pricing package, -1 for none. */
    var selectedPackageIndex: Int
        get() = selectedPackageId
        set(value) {
            selectedPackageId = value
        }

    init {
        InAppMessaging.get().addTrigger("screen", "rent")
        viewModelScope.launch(block = InitialLoadTask(this))
    }

    /**
     * Marks a park zone as pickup or return zone. A zone with exactly one
     * allowed counterpart selects that counterpart as well.
     */
    fun selectZone(isPickup: Boolean, zoneId: Int?) {
        // Only park zones take part in pickup/return pairing; other zone types are ignored.
        val zones: List<ZoneEntity> = zoneEntities.value
            .filter { it.type == "ParkZone" }

        if (isPickup) {
            pickupZoneId.value = zoneId
            val selected = zones.find { zoneId != null && it.id == zoneId
            }
            val returnIds = selected?.returnZoneIds
            // Only an unambiguous single return zone is auto-selected; zero or several allowed
            // zones clear the return choice.
            returnZoneId.value = if (returnIds != null && returnIds.size == 1) {
                // The only allowed return zone is cleared if it is not among the loaded park zones.
                zones.firstOrNull { it.id == returnIds.get(0) }?.id
            } else {
                null
            }
            return
        }
        // Reverse lookup: the pickup is set only when exactly one park zone lists this return
        // zone; a null zoneId clears both sides when none match.
        val matches = zones.filter { zoneId in it.returnZoneIds.orEmpty() }
        pickupZoneId.value = if (matches.size == 1) {
            matches.first().id
        } else {
            null
        }
        returnZoneId.value = zoneId
    }

    /**
     * Resets the rental dates to the default range unless already initialized
     * and the current start still lies in the future.
     */
    suspend fun ensureRentalDates() {
        // Once initialized the range is kept as the user chose it; resetSelection clears the flag
        // so the next load recomputes it.
        if (isInitialized) return

        val range = selectedDateRange.value
        val now = appPreferencesRepository.currentTime().first().toLocalDateTime()
            .atZone(ZoneId.systemDefault())
        // An empty start means no range was ever set; a start before now is no longer bookable, so
        // both cases reset the range.
        val outside = range.startDate.length == 0 ||
                LocalDateTime.parse(range.startDate).isBefore(now.toLocalDateTime())

        if (outside) {
            resetRentalDates()
        }
    }

    /**
     * Starts the rental at the next time step after now and ends it after the
     * default rental duration.
     */
    suspend fun resetRentalDates() {
        val today = appPreferencesRepository.currentTime().first().toLocalDateTime()
            .atZone(ZoneId.systemDefault())
        val prefs: RiderSettings = appSettingsManager.settings().filterNotNull().first()
        val slotMinutes = prefs.rentalCalendarMinuteIncrement
        // 1440 is the number of minutes in a day; a step that does not divide it evenly leaves a
        // shorter last slot, and a zero step throws here.
        val slotsPerDay = 1440 / slotMinutes
        // Index of the next step after now: with 15-minute steps at 10:07, (7 + 600) / 15 + 1 =
        // 41, i.e. 10:15.
        var index = (today.minute + today.hour * 60) / slotMinutes + 1

        var day = today
        // Past the last slot of the day the start moves to midnight of the next day rather than
        // overflowing into it.
        if (index > slotsPerDay) {
            day = day.plusDays(1L)
            index = 0
        }

        // Midnight of the chosen day plus whole steps keeps the start aligned to the step grid,
        // independent of the current seconds.
        val key = day.truncatedTo(ChronoUnit.DAYS)
            .plusMinutes((index * slotMinutes).toLong())

        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        selectedDateRange.value = RentalDates(
            key.format(formatter),
            key.plusMinutes(prefs.rentalCalendarMinMinutes.toLong()).format(formatter)
        )
    }

    /**
     * Fits the camera to all park zones that have a badge.
     */
    fun fitZonesOnMap() {
        val sample = zoneEntities.value
            .filter { it.type == "ParkZone" && it.badge != null }

        // An empty bounds builder cannot be built, so nothing is animated without badged zones.
        if (sample.isEmpty())
            return

        val builder = BoundsBuilder()
        for (zone in sample) {
            builder.include(zone.badge!!.coordinates.toLatLng())
        }
        mapEvents.trySend(AnimateCameraToBounds(builder.build()))
    }

    /**
     * Center map on the user's current location, or fit all zones if no
     * location is available.
     */
    fun centerOnUserLocation() {
        val loc = sessionManager.location.value
        if (loc != null) {
            mapEvents.trySend(AnimateCameraToLocation(loc))
        } else {
            fitZonesOnMap()
        }
    }

    /**
     * Navigate to the zone-info screen for a given ZoneEntity.
     */
    fun openZoneInfo(zone: ZoneEntity) {
        val zoneInfoArgs = ZoneInfoArgs(
            zone.primaryKey,
            zone.type,
            zone.workHours,
            zone.timezone,
            zone.data
        )
        val config = JsonConfig(0)
        val route = "zoneInfoRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(
                JsonSerializer(config).adapter(ZoneInfoArgs::class.java).toJson(zoneInfoArgs)
                    .replace("%", "%25")
                    .replace("+", "%2B"),
                "utf-8"
            )
        )
        navigationManager.navigate(
            NavigateToCommand(
                route,
                NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1),
                null
            )
        )
    }

    /**
     * - If a selected vehicle can be shown → focus on it
     * - Else if a location is available → center on it
     * - Else, if requested → open the zones screen
     */
    fun focusMap(hasLocation: Boolean, showZone: Boolean) {
        if (focusOnVehicle(selectedVehicle.value)) return

        if (hasLocation) {
            centerOnUserLocation()
        } else if (showZone) {
            navigationManager.navigate(RentalNavigation.createCommand())
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun openCalendar() {
        val range: RentalDates = selectedDateRange.value
        if (range.startDate.length != 0) {
            val command = CalendarDialogNavigation.createCommand(
                CalendarDialogArgs(range.startDate, range.endDate)
            )
            navigationManager.navigate(command)
        }
    }

    fun focusOnVehicle(vehicle: Vehicle?): Boolean {
        if (vehicle == null) return false
        // A vehicle in an active ride is not focused; focusMap then falls through to location or
        // zones.
        if (vehicle.isActiveRide) return false

        val coords = vehicle.coordinates

        // A vehicle at 0,0 is treated as having no known position, so the caller falls back to the
        // user location or zones.
        if (coords.longitude == 0.0 && coords.latitude == 0.0) return false
        val deviceCoords = sessionManager.location.value

        // With a known device location, both points are fitted so user and vehicle are visible
        // together.
        if (deviceCoords != null && sessionManager.locationEnabled.value == true) {
            val builder = BoundsBuilder()
            builder.include(coords.toLatLng())
            builder.include(LocationMapper.toLatLng(deviceCoords))
            mapEvents.trySend(AnimateCameraToBounds(builder.build()))
        } else {
            mapEvents.trySend(AnimateCameraToLocation(coords.toLocation()))
        }
        return true
    }

    fun onDateClick() = openCalendar()

    /** The sheet's pick-up or return place: the list of rental zones to choose from (rentSelectLocationRoute). */
    fun onLocationClick(isPickup: Boolean) {
        val json = JsonSerializer(JsonConfig(0)).adapter(RentSelectLocationArgs::class.java).toJson(RentSelectLocationArgs(isPickup))
            .replace("%", "%25")
            .replace("+", "%2B")
        navigationManager.navigate(
            NavigateToCommand(
                "rentSelectLocationRoute/" + URLEncoder.encode(json, "utf-8"),
                NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1),
                null,
            )
        )
    }

    /**
     * The card's package row: the prices and pricing packages of the chosen model for the zones and
     * dates (vehiclePricingRoute, the chosen package marked). The choice comes back to the home
     * route as SelectedVehiclePricingResult / DeselectedVehiclePricingResult. Not while a request runs.
     */
    fun openPricingPackages() {
        val model = selectedVehicleModel.value ?: return
        if (loading.value) return
        val pickup = pickupStationId.value ?: pickupZoneId.value
        val dates = selectedDateRange.value
        val args = VehiclePricingArgs(
            vehicleModelId = model.id,
            pickupLocation = pickup,
            returnLocation = returnZoneId.value ?: returnStationId.value ?: pickup,
            pickupDate = dates.startDate,
            returnDate = dates.endDate,
            selectedPackageId = selectedPackageId,
        )
        navigationManager.navigate(NavigateToCommand(Routes.route("vehiclePricingRoute/{argumentPlaceholder}", args), null, null))
    }

    /**
     * The card's payment row: the payment method's action says where it is chosen: the wallet
     * (OPEN_WALLET) or the payment methods of the rental flow (OPEN_PAYMENT_METHOD, whose choice
     * comes back as SelectedPaymentMethodResult). Other actions, or no method, do nothing.
     */
    fun openPaymentMethods() {
        when (selectedPaymentMethod.value?.action) {
            "OPEN_WALLET" -> navigationManager.navigate(WalletNavigation.route(WalletArgs("RENTAL")))
            "OPEN_PAYMENT_METHOD" -> navigationManager.navigate(
                NavigateToCommand(Routes.route("paymentMethodRoute/{argumentPlaceholder}", PaymentMethodArgs("RENTAL", null, true)), null, null)
            )
        }
    }

    /**
     * The card's back: the chosen model is dropped and the car list opens again on the cars found
     * (its state kept when it closed is restored), the home marked to slide.
     */
    fun backToCarList() {
        selectedVehicleModel.value = null
        val args = carListArgs ?: return
        navigationManager.savedStateOf("homeRoute")["slideHorizontallyKey"] = true
        val route = AvailableCarsResult.carListCommand(args).route
        navigationManager.navigate(NavigateToCommand(route, NavigationOptions(true, true, -1, false, false, -1, -1, -1, -1), null))
    }

    /** The add-ons as the server gave them (with their descriptions, for their sheet). */
    val modelAddons = MutableStateFlow(emptyList<tormevan.rider.data.vehicle.Addon>())

    /** The add-ons of the model chosen in the car list, none chosen yet. */
    fun setModelAddons(modelAddons: List<tormevan.rider.data.vehicle.Addon>) {
        this.modelAddons.value = modelAddons
        addons.value = modelAddons.map { Addon(it.id, it.title, it.price, false) }
        selectedAddonIds.value = emptySet()
    }

    /**
     * Looks for the cars of the rider's rental fleet for the zones and dates, then opens the car list;
     * a new search starts with no pricing package chosen.
     */
    fun showAvailableCars(scope: CoroutineScope) {
        val dates = selectedDateRange.value
        if (dates.startDate.isEmpty()) return
        selectedPackageId = -1
        dispatchAdapter.launchWithDefaults(
            scope,
            start = { loading.value = true },
            block = AvailableCarsRequest(this, dates),
            onSuccess = AvailableCarsResult(this, dates),
            onFinally = { loading.value = false },
        )
    }

    /** Books the chosen model for the zones, dates, add-ons, package and payment method. */
    fun bookVehicle(scope: CoroutineScope) {
        if (selectedVehicleModel.value == null || selectedDateRange.value.startDate.isEmpty()) return
        dispatchAdapter.launchWithDefaults(
            scope,
            start = { loading.value = true },
            block = BookVehicleRequest(this),
            onSuccess = { result -> BookVehicleResultHandler(this)(result as BookVehicleResponse) },
            onFailure = { error -> handleRentError(error) },
            onFinally = { loading.value = false },
        )
    }

    /** Drops the rental and every choice and loads the map again. */
    fun resetRental(scope: CoroutineScope = viewModelScope) {
        rentalState.value = null
        resetSelection(this)
    }

    companion object {
        @JvmStatic
        fun resetSelection(viewModel: RentMapViewModel) {
            val response = CurrentRideResponse()
            // An empty response replaces the cached current ride before all selections are cleared
            // and data is reloaded.
            viewModel.locationUpdater.putStale(response)

            viewModel.pickupZoneId.value = null
            viewModel.returnZoneId.value = null
            viewModel.pickupStationId.value = null
            viewModel.returnStationId.value = null

            viewModel.selectedAddonIds.value = emptySet()
            viewModel.selectedVehicle.value = null
            viewModel.addons.value = emptyList()
            viewModel.selectedZone.value = null
            viewModel.selectedVehicleModel.value = null

            viewModel.isInitialized = false

            viewModel.viewModelScope.launch(block = ReloadTask(viewModel))
        }

        /** After the pricing package changed: its prices. */
        @JvmStatic
        fun refreshSelection(viewModel: RentMapViewModel, scope: CoroutineScope) = refreshPrices(viewModel, scope)

        @JvmStatic
        fun refreshPrices(viewModel: RentMapViewModel, scope: CoroutineScope) {
            val pickupId: Int = viewModel.pickupStationId.value ?: return
            val returnId: Int = viewModel.returnStationId.value ?: return

            val dateRange = viewModel.selectedDateRange.value
            val selectedModelId: Int? = viewModel.selectedVehicleModel.value?.id
            // Prices need both stations, a start date and a model; missing any of them leaves the
            // previous price state untouched.
            if (dateRange.startDate.length == 0 || selectedModelId == null) return

            // Cancel previous job
            viewModel.priceJob?.cancel()

            viewModel.priceJob = viewModel.dispatchAdapter.launchWithDefaults(
                scope,
                block = PriceRequest(viewModel, pickupId, returnId, dateRange, selectedModelId),
                onFailure = PriceRequestFailure(viewModel),
            )
        }
    }
}
