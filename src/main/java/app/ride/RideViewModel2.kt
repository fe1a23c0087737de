package app.ride

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.DispatchAdapter
import app.cache3.Fetcher
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.location.LocationRepository
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.pricing.SelectedPricingPackage
import app.rider.session.UserRepository
import app.vehicle.api.VehicleFetcherArgs
import app.vehicle.api.VehicleRideRepository
import app.zones.fetch.ZonesFetcher
import com.google.android.gms.maps.model.LatLng
import com.onesignal.OneSignal
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlin.reflect.KProperty
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.multiplex.ErrorSink
import tormevan.rider.data.vehicle.HiddenVehicle
import tormevan.rider.data.vehicle.ReservedVehicleResponse
import tormevan.rider.data.vehicle.RideResponse
import tormevan.rider.data.vehicle.SelectedPaymentMethod
import tormevan.rider.data.vehicle.Station
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.data.vehicle.VehicleStatusResponse
import tormevan.rider.data.vehicle.VehiclesResponse
import app.zone.data.ZoneDao
import tormevan.rider.database.zone.ZoneEntity
import tormevan.rider.database.zone.weekSecond
import timber.log.Timber
import tormevan.core.ui.screens.apierror.DialogArgs
import dialogs.DialogFactory

/**
 * The home screen of shared vehicles: the vehicles on the map and the one chosen, the rider's
 * reservation and rides in progress (several at once in a shared ride), the pricing packages
 * chosen for the vehicle models, and the zones open now.
 *
 * The vehicles come from the server every minute ([vehiclesFetcher], handled by
 * [VehiclesResponseContinuation]); the rides in progress from their own fetcher
 * ([rideRequestFlow], [RideResponseHandler]); a reservation from [retryFlow]
 * ([ReservedVehicleHandler2]). [retryState] holds the chosen vehicle's id. The results that other
 * screens leave for the home route (a scanned code, a started or paused ride, a chosen pricing
 * package...) are collected by [HomeCollectorsStarter], which [observeLifecycle] runs while the home shows.
 *
 * The dependency graph also hands over the session hub ([crashReporter]), the map state
 * (app.map2.MapState) and an analytics delegate (app.multiplex.TaggedDelegate); they are kept as
 * given ([crashReporter], [geoFencer], [networkMonitor]) and not used here.
 */
@OptIn(SavedStateHandleSaveableApi::class, ExperimentalCoroutinesApi::class)
class RideViewModel2(
    @JvmField val preferencesStore: PreferencesStore,
    @JvmField val locationRepository: LocationRepository,
    @JvmField val zoneRepository: VehicleRideRepository,
    @JvmField val settingsStore: AppSettingsManager,
    @JvmField val navigationChannel: NavigationChannel,
    @JvmField val analyticsTracker: DispatchAdapter,
    @JvmField val localizationManager: LocalizationManager,
    @JvmField val bookingRepository: UserRepository,
    @JvmField val crashReporter: io.sentry.R0_2,
    @JvmField val vehicleDao: ZoneDao,
    @JvmField val errorSink: ErrorSink,
    @JvmField val geoFencer: Any,
    @JvmField val pricingRepository: ZonesFetcher,
    @JvmField val networkMonitor: Any,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** The navigation channel, under the name the result handlers use. */
    @JvmField val accountRepository: NavigationChannel = navigationChannel

    /** The map's state (app.map2.MapState), under the name the map screen uses. */
    @JvmField val mapState: Any = geoFencer

    lateinit var appScope: Job
    @JvmField var selectedVehicle: Vehicle? = null
    var savedIndex: Int? = null
    var savedOffset: Int? = null

    /** The rider's sharing fleet, as last fetched ([fetchIntCoroutine]). */
    @JvmField var userFleetId: Int = 0

    /** The arguments of the last vehicles request (set by [loadLocationStatus]). */
    @JvmField var vehicleFetcherArgs: VehicleFetcherArgs? = null

    private var _selectedPricingPackages: List<SelectedPricingPackage> by savedStateHandle.saveable {
        mutableStateOf(emptyList())
    }

    /** The pricing packages chosen on the pricing screens, at most one per vehicle model. */
    fun getPricingPackages(): List<SelectedPricingPackage> = _selectedPricingPackages

    fun setPricingPackages(packages: List<SelectedPricingPackage>) {
        _selectedPricingPackages = packages
    }

    /** The chosen pricing packages as a flow (empty until the first read). */
    val isLoading = snapshotFlow { _selectedPricingPackages }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )
    @JvmField val dismissedState = MutableStateFlow(false)
    @JvmField val dismissDialog = MutableStateFlow<Boolean?>(null)
    /**
     * The reservation to show: only a change of the reserved vehicle passes through; dismissal or
     * an open dialog hides it.
     */
    val sharingState = combine(
        zoneRepository.reservationFlow
            .filterNotNull()
            .distinctUntilChangedBy { it.vehicleId },
        dismissedState,
        dismissDialog
    ) { reservation, dismissed, dialog ->
        if (dismissed || dialog == true) null else reservation
    }
        .catchErrors()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            null
        )
    /** Whether the reservation has ended while the home screen showed it (see [EndReserveAlertCoroutine]). */
    @JvmField val isSharing = MutableStateFlow(false)
    /** Set when a scanned code is being checked; cleared when the check ends. */
    @JvmField val isDismissed = MutableStateFlow(false)
    /** Whether the server found the rider's location outdated. */
    @JvmField val isCancelled = MutableStateFlow<Boolean?>(null)
    @JvmField val filterTypes = MutableStateFlow(emptyList<String>())
    /** How many vehicles the rider may ride at once (a shared ride takes several). */
    @JvmField val attemptCount = MutableStateFlow(1)
    /** The vehicles of the rider's rides in progress, in the order they were started. */
    @JvmField val selectedVehicleIds = MutableStateFlow(emptyList<Int>())
    @JvmField val selectedCount = MutableStateFlow(0)
    /** The ids of the vehicles that the rider rides, as the vehicles response lists them. */
    @JvmField val shareCandidates = MutableStateFlow(emptyList<Int>())
    /** The payment method that pays for the next ride. */
    @JvmField val shareError = MutableStateFlow<SelectedPaymentMethod?>(null)
    /** The vehicle types whose damage may be reported when a ride ends. */
    @JvmField val stopsState = MutableStateFlow(emptyList<String>())
    @JvmField val vehicleModelIdsWithPricingPackages = MutableStateFlow(emptyList<Int>())
    /** The add-ons the rider chose, as (add-on id, vehicle model id) pairs. */
    @JvmField val sharePolicy = MutableStateFlow<Set<Pair<Int, Int>>>(emptySet())
    @JvmField val selectedCoordinates: MutableStateFlow<Set<Pair<Int, Int>>> = sharePolicy
    /** The add-ons offered with the vehicles, each once. */
    @JvmField val selectedOptions: wg.P0_2<List<Any?>> = wg.C0_2.c(emptyList())
    @JvmField val stations = MutableStateFlow(emptyList<Station>())
    @JvmField val pendingVehicles = MutableStateFlow(emptyList<HiddenVehicle>())
    /** The night-mode notice of the server, if any. */
    @JvmField val errorState = MutableStateFlow<String?>(null)
    /** Whether the fleet is not operating now. */
    @JvmField val isRefreshing = MutableStateFlow(false)
    /** The chosen vehicle's id: the first tap on a vehicle chooses it, a second one starts a ride. */
    @JvmField val retryState = MutableStateFlow<Int?>(null)
    @JvmField val isConfirming = MutableStateFlow(false)
    @JvmField val loadedArea = MutableStateFlow<VehicleFetcherArgs?>(null)
    val requestedArea: VehicleFetcherArgs? get() = vehicleFetcherArgs
    /** The zones' refresh started by a changed zone timestamp. */
    @JvmField var refreshJob: Job? = null
    private val started = MutableStateFlow(false)

    /** Events for the map: where to move the camera, a location setting to resolve. */
    @JvmField val eventChannel = Channel<RideEventMarker>(Channel.BUFFERED)
    @JvmField val eventFlow: Flow<RideEventMarker> = eventChannel.receiveAsFlow()
    @JvmField val errorEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 8)

    /**
     * The vehicles around the rider, refetched every minute; an error is reported and the fetch
     * is tried again after five seconds.
     */
    @JvmField val vehiclesFetcher: Fetcher<VehiclesResponse> =
        Fetcher(
            { zoneRepository.vehicles { loadLocationStatus() } },
            zoneRepository.ioDispatcher,
            onUnauthorized = { zoneRepository.telemetry.w() },
        ).also { fetcher ->
            fetcher.maxCacheAge = 60.seconds.inWholeMilliseconds.toInt()
            fetcher.onFetched = VehiclesResponseContinuation(this)
            fetcher.errorHandler = { cause -> ErrorRetryHandler(cause, this, fetcher) }
        }
    /** The rides in progress, while there are any. */
    @JvmField val rideRequestFlow = MutableStateFlow<Fetcher<RideResponse>?>(null)
    /** The rider's reservation, while there is one. */
    @JvmField val retryFlow = MutableStateFlow<Fetcher<ReservedVehicleResponse>?>(null)

    val vehiclesResponse: StateFlow<VehiclesResponse?> = vehiclesFetcher.dataFlow
        .catchErrors()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val activeRide: StateFlow<RideResponse?> = rideRequestFlow
        .flatMapLatest { it?.dataFlow ?: flowOf(null) }
        .catchErrors()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val reservedVehicle: StateFlow<ReservedVehicleResponse?> = retryFlow
        .flatMapLatest { it?.dataFlow ?: flowOf(null) }
        .catchErrors()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /**
     * The vehicles on the map: the reserved one and those ridden first, then the free ones, each
     * once (see [VehicleMergeContinuation]).
     */
    @Suppress("UNCHECKED_CAST")
    val vehiclesState: StateFlow<List<Vehicle>?> = combine(
        vehiclesResponse.filterNotNull(),
        activeRide,
        reservedVehicle,
        VehicleMergeContinuation(this, null, 0) as suspend (VehiclesResponse, RideResponse?, ReservedVehicleResponse?) -> List<Vehicle>
    )
        .catchErrors()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
    /** The vehicle types on the map. */
    val rideHistory = vehiclesState
        .filterNotNull()
        .map { vehicles -> vehicles.mapNotNull { it.type }.distinct() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            emptyList()
        )
    /** The chosen vehicle, while it is on the map. */
    val loading = combine(
        vehiclesState.filterNotNull(),
        retryState
    ) { vehicles, id -> vehicles.firstOrNull { it.id == id } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
    private val previousSubmitting = MutableStateFlow<Boolean?>(null)
    @JvmField val isSubmitting = MutableStateFlow(false)

    // Elapsed-realtime moment at which the next zone opens or closes
    private val zoneChecks = Channel<Long>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val scanTrigger = MutableStateFlow<Long?>(null)

    /**
     * The sharing zones open now: refiltered whenever the clock ticks, a scan is triggered, or the
     * scheduled work-hours boundary from zoneChecks arrives; retry() restarts the whole chain
     * after an error instead of ending the flow.
     */
    val zoneMarkers = combine(
        combine(
            vehicleDao.getSharingZones(),
            scanTrigger,
            currentTime().map { it.toInstant() }.distinctUntilChanged()
        ) { zones, _, _ -> zones }
            .refreshOn(
                zoneChecks.receiveAsFlow()
                    .mapLatest { nextCheck ->
                        delay(nextCheck - SystemClock.elapsedRealtime())
                        // delay() returns at once for a zero or negative wait, so a check whose
                        // moment has already passed fires immediately; a Long.MAX_VALUE expiry
                        // waits practically forever and is then dropped by the next filter.
                        nextCheck
                    }
                    .map { nextCheck -> nextCheck.takeIf { it != Long.MAX_VALUE } }
                    .filterNotNull()
            )
            .map { collectWithinWorkHours(it) }
            .retry(),
        filterTypes,
        selectedVehicleIds,
        loading.map { it?.id }.distinctUntilChanged()
    ) { zones, _, _, _ -> zones }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            null
        )

    init {
        OneSignal.InAppMessages.addTrigger("screen", "share")
    }

    /**
     * Starts the collectors of the home screen once: the results that other screens leave for
     * the home route, and the vehicles.
     */
    fun start() {
        if (started.value) return
        started.value = true
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = HomeCollectorsStarter(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Collects the vehicles (and through them the rides and the reservation) while [scope] lives. */
    fun collectVehicles(scope: CoroutineScope) {
        scope.launch { vehiclesState.collect { } }
        scope.launch { loading.collect { selectedVehicle = it } }
    }

    /** The rides in progress on [vehicleIds]: fetched from now on, starting from [seed] when given. */
    fun handleVehicles(vehicleIds: List<Int>, seed: RideResponse?) {
        val fetcher = Fetcher({ zoneRepository.activeRides(vehicleIds) }, zoneRepository.ioDispatcher)
        fetcher.maxCacheAge = 15.seconds.inWholeMilliseconds.toInt()
        @Suppress("UNCHECKED_CAST")
        fetcher.onFetched = RideResponseHandler(this, vehicleIds, null) as suspend (RideResponse) -> Unit
        fetcher.errorHandler = { cause -> errorEvents.emit(cause) }
        if (seed != null) {
            viewModelScope.launch { fetcher.storeValue(seed) }
        }
        rideRequestFlow.value = fetcher
    }

    /** [handleVehicles] under the name the start-ride result handler uses. */
    fun updateRide(vehicleIds: List<Int>, response: RideResponse?) = handleVehicles(vehicleIds, response)

    /**
     * What the scanned or tapped vehicle's status says: a rider whose identity document must be
     * verified is sent to the verification; an available vehicle goes to [onVehicleSelected];
     * otherwise the server's message is shown, and then the wallet (of the shared vehicles) opened
     * when it must be topped up.
     */
    suspend fun handleVehicleStatus(res: VehicleStatusResponse, onVehicleSelected: suspend (Vehicle) -> Unit) {
        if (res.actionDocumentVerificationRequired == true) {
            navigationChannel.navigate(app.ride.ui.ReservationDialog.idVerificationRequiredDestination(
                tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs(res.userVerificationId)))
            return
        }
        val vehicle = res.vehicle
        if (res.isAvailable == true && vehicle != null && !res.actionOpenWallet) {
            onVehicleSelected(vehicle)
            return
        }
        val message = res.message
        if (!message.isNullOrEmpty()) {
            navigationChannel.navigate(DialogFactory.create(DialogArgs(message = message, dismissible = true)))
        }
        if (res.actionOpenWallet) {
            navigationChannel.navigate(app.navigation3.NavigateToCommand(app.payment2.Routes.route("walletRoute/{argumentPlaceholder}",
                tormevan.app.ui.screens.wallet.WalletArgs("SHARING", afterSuccessPopUp = true)), null, null))
        }
    }

    /**
     * Keeps zones with no work hours, or whose week-second clock falls inside a [start, end)
     * block, and schedules the next recheck at the nearest block edge or time-zone transition
     * across all zones.
     */
    private suspend fun collectWithinWorkHours(zones: List<ZoneEntity>): List<ZoneEntity> {
        var minDelaySec = Int.MAX_VALUE
        val inWorkHours = ArrayList<ZoneEntity>()
        for (zone in zones) {
            if (zone.workHours.isEmpty()) {
                inWorkHours.add(zone)
                continue
            }
            val zoneId = ZoneId.of(zone.timezone)
            // Read per zone from the shared clock, so zones in one pass may see slightly different
            // instants.
            val now = currentTime().first().toInstant()
            // A DST or offset change moves local week-seconds, so the next transition also bounds
            // the recheck delay.
            val transition = zoneId.rules.nextTransition(now)
            if (transition != null) {
                val deltaSec = Math.abs(
                    Duration.between(
                        transition.instant,
                        now
                    ).seconds
                )
                if (deltaSec < minDelaySec) minDelaySec = deltaSec.toInt()
            }
            val current = ZoneEntity.weekSecond(zone.timezone, now)
            // Seconds left until the end of the week
            val untilWeekEnd = 604800 - current
            var hasActiveBlock = false
            for (range in zone.workHours) {
                val start = range[0]
                val end = range[1]
                if (start <= current && current < end) hasActiveBlock = true
                // Example with current = 600000: block [3600, 7200] is already over this week, so
                // the wait is 3600 + 4800 = 8400 s until it starts next week; block [590000,
                // 601000] is active and waits 1000 s until its end.
                val delay = when {
                    start > current -> start - current
                    end > current -> end - current
                    else -> start + untilWeekEnd
                }
                if (delay < minDelaySec) minDelaySec = delay
            }
            if (hasActiveBlock) inWorkHours.add(zone)
        }
        Timber.d("Next work hours change in $minDelaySec s")
        // Int.MAX_VALUE means nothing needs rechecking; it maps to Long.MAX_VALUE, which the
        // zoneChecks pipeline filters out.
        val expiry = if (minDelaySec == Int.MAX_VALUE) Long.MAX_VALUE
                     else SystemClock.elapsedRealtime() + minDelaySec * 1000L
        // The channel keeps only the newest expiry, so an unread older schedule is replaced rather
        // than queued.
        zoneChecks.send(expiry)
        return inWorkHours
    }

    private fun pickVehicleIds(
        vehicles: List<Vehicle>?,
        pickedIds: List<Int>,
        hiddenIds: List<String>,
        requiredCount: Int,
    ): List<String> {
        // With several vehicles required and some already picked, only the first picked vehicle's
        // type is kept; an unmatched pick yields an empty type string.
        val types = if (pickedIds.isNotEmpty() && requiredCount > 1) {
            val type = vehicles?.firstOrNull { pickedIds.contains(it.id) }?.type ?: ""
            listOf(type)
        } else {
            val mainTypes = rideHistory.value
            if (mainTypes.isNotEmpty() && hiddenIds.isNotEmpty()) {
                // Falls back to all known types when none of the given ids match one.
                hiddenIds.filter { it in mainTypes }.ifEmpty { mainTypes }
            } else {
                mainTypes
            }
        }
        return types
    }

    /**
     * Counts remote vehicles not hidden plus local ones of the type inside the polygon; true when
     * the sum reaches requiredCount, so zero required always passes.
     */
    private fun hasEnoughVehicles(
        polygon: List<LatLng>,
        vehicleType: String,
        vehicles: List<Vehicle>,
        hiddenIds: List<Int>,
        localVehicles: List<HiddenVehicle>,
        requiredCount: Int,
    ): Boolean {
        val remoteInZone = vehicles
            .filter { !hiddenIds.contains(it.id) }
            .count { v -> v.type == vehicleType && containsPoint(polygon, v.coordinates.toLatLng()) }
        val localInZone = localVehicles
            .count { h -> h.type == vehicleType && containsPoint(polygon, h.coordinates.toLatLng()) }
        return remoteInZone + localInZone >= requiredCount
    }

    /**
     * Restores isSubmitting to the value saved by markConfirmationRequested; does nothing if no
     * confirmation is pending.
     */
    private fun dismissConfirmation() {
        val previous = previousSubmitting.value ?: return
        if (isSubmitting.value) isSubmitting.value = previous
        previousSubmitting.value = null
    }

    /**
     * Saves the prior isSubmitting only once, so repeated requests cannot overwrite the value to
     * restore.
     */
    private fun markConfirmationRequested() {
        if (previousSubmitting.value == null) {
            previousSubmitting.value = isSubmitting.value
            isSubmitting.value = true
        }
    }

    /** Loads the sharing zones again (after they changed on the server). */
    fun launchPolling() {
        analyticsTracker.launchWithDefaults(
            scope = viewModelScope,
            block = { pricingRepository.refresh() },
            onSuccess = {},
            onFailure = { false }
        )
    }

    /**
     * Tells the map where to look: the location settings to resolve, or the rider's location
     * when it is known.
     */
    suspend fun sendPendingAction() {
        val intent = locationRepository.resolutionIntent.value
        if (intent != null) {
            eventChannel.send(LocationSettingsPendingIntentCenterUser(intent))
        } else if (locationRepository.latestLocation.value != null) {
            eventChannel.send(ConfirmEvent.INSTANCE)
        } else {
            eventChannel.send(DismissEvent.INSTANCE)
        }
    }

    fun removeItemById(id: Int) {
        // Applying inside a mutable snapshot makes the filtered list visible to snapshotFlow
        // readers in one step.
        Snapshot.withMutableSnapshot {
            _selectedPricingPackages = _selectedPricingPackages.filter { it.id != id }
        }
    }

    /** Tells the map to show the rider and the vehicles (the counterpart of a dismissal). */
    suspend fun show() = eventChannel.send(ConfirmEvent.INSTANCE)

    /** A tap on the map outside the vehicles lets the chosen vehicle go; false when none was. */
    fun tryCompleteRide(): Boolean {
        // retryState holds the chosen vehicle's id; with none set there is nothing to let go.
        if (retryState.value == null) return false
        if (canProceed(true)) {
            retryState.value = null
            return true
        }
        return false
    }

    /**
     * With more than one vehicle allowed, a chosen vehicle stays while a ride is in progress (or
     * while [zoneExists]); with one, a reserved vehicle or a ride in progress keeps it.
     */
    fun canProceed(zoneExists: Boolean): Boolean {
        if (attemptCount.value > 1) {
            if (if (selectedVehicleIds.value.isNotEmpty()) hasActiveRide() else zoneExists) {
                return false
            }
        } else {
            val vehicle = loading.value
            if (vehicle != null && (vehicle.leftReservationSeconds ?: 0) > 0 || hasActiveRide()) {
                return false
            }
        }
        return true
    }

    /** Whether the rider rides a vehicle now. */
    fun hasActiveRide(): Boolean =
        activeRide.value?.vehicles?.any { it.isActiveRide } == true || shareCandidates.value.isNotEmpty()

    /** The clock of the zones' work hours, ticking every minute. */
    private fun currentTime(): Flow<Long> = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(60_000L)
        }
    }

    private fun Long.toInstant(): Instant = Instant.ofEpochMilli(this)

    private fun <T> Flow<T>.catchErrors(): Flow<T> = catch { Timber.e(it) }

    /** Emits the latest value again whenever [trigger] emits. */
    private fun <T> Flow<T>.refreshOn(trigger: Flow<*>): Flow<T> =
        combine(this, trigger.map { it as Any? }.onStart { emit(null) }) { value, _ -> value }

    // ---- The home map screen (app.ride.ui.MapScreen) reads these. ----

    /**
     * The banner above the map (app.ui2.RideStatusCard shows it): a reservation with time left
     * comes first, then the rider's document verification, a verification still under way, the
     * fleet not operating, a balance too low to ride, the server's night-mode notice; null: none.
     */
    val banner: StateFlow<mapmodel.MapBanner?> = combine(
        bookingRepository.userFlow.filterNotNull(),
        zoneRepository.reservationFlow,
        isRefreshing,
        errorState
    ) { user, reservation, notOperating, nightMode ->
        when {
            reservation != null && reservation.remainingMillis() > 0L ->
                app.map.Reservation(reservation.vehicleId, reservation.secondsLeftWhenCreated, reservation.createdElapsedRealtime)
            user.isDocumentVerificationRequired -> app.map.VerificationRequired
            // A missing countdown reads as 0 seconds.
            !user.isVerified -> app.map.VerificationInProgress(user.leftVerificationSeconds ?: 0, user.createdElapsedRealtime)
            notOperating -> app.map.NotOperating
            user.showAddBalanceBar -> app.map.InsufficientBalance
            nightMode != null -> app.map.NightMode(nightMode)
            else -> null
        }
    }
        .catchErrors()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), null)
    /** The vehicle types on the map (the filter offers them). */
    val vehicleTypes: StateFlow<List<String>> get() = rideHistory
    /** The parking points of the fleet, once they are known (null: none were sent). */
    @JvmField val parkingPoints = MutableStateFlow<List<tormevan.core.data.map.Coordinates>?>(null)
    /** The docking stations, drawn as markers. */
    val stationMarkers: StateFlow<List<Station>> get() = stations
    /** The filter's layers: parking points and stations shown on the map. */
    @JvmField val showParkingPoints = MutableStateFlow(true)
    @JvmField val showStations = MutableStateFlow(true)
    /** The vehicles picked for a group ride (one rider starting several vehicles at once). */
    @JvmField val groupRideVehicleIds = MutableStateFlow(emptyList<Int>())
    /** How many vehicles a group ride may take. */
    val maxGroupRideVehicles: StateFlow<Int> get() = attemptCount
    /** The vehicle types the rider filters the map by (none: all). */
    val selectedVehicleTypes: StateFlow<List<String>> get() = filterTypes
    val vehicles: StateFlow<List<Vehicle>?> get() = vehiclesState
    val hiddenVehicles: StateFlow<List<HiddenVehicle>> get() = pendingVehicles
    /** The vehicles that stand in a docking station. */
    val stationVehicles: StateFlow<List<Vehicle>?> = vehiclesState
        .map { list -> list?.filter { it.stationId != null } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), null)
    /** Whether a group ride is being put together. */
    val isGroupRide: StateFlow<Boolean> = groupRideVehicleIds
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), false)
    /**
     * The vehicles the map shows (the first commit's [VehicleFilterFunction]): those of the
     * checked types and those ridden; with several vehicles allowed at once, only the ridden ones,
     * or while a group ride is put together only the free ones of its first vehicle's type.
     * The lambda hands its second and third inputs on as pickVehicleIds' picked vehicle ids and
     * types, so they are the group ride's vehicles and the filter's types.
     */
    @Suppress("UNCHECKED_CAST")
    val shownVehicles: StateFlow<List<Vehicle>?> = combine(
        vehiclesState.filterNotNull(),
        groupRideVehicleIds,
        filterTypes,
        attemptCount,
        isGroupRide,
        VehicleFilterFunction(this, null) as suspend (List<Vehicle>, List<Int>, List<String>, Int, Boolean) -> List<Vehicle>
    )
        .catchErrors()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), null)
    /** Whether the device's location is switched on (unknown counts as on). */
    val isLocationEnabled: StateFlow<Boolean> = locationRepository.locationEnabled
        .map { it != false }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), true)
    /** The zones drawn on the map: the sharing zones open now. */
    val zonePolygons: StateFlow<List<ZoneEntity>?> get() = zoneMarkers
    val zones: StateFlow<List<ZoneEntity>?> get() = zoneMarkers
    /** The zones as the map's layers read them (the badges shown when zoomed far out). */
    val availabilityState = ZoneAvailability(zoneMarkers)
    /** The vehicles ridden now, as the rides in progress list them. */
    val activeRides: StateFlow<List<Vehicle>> = activeRide
        .map { ride -> ride?.vehicles?.filter { it.isActiveRide } ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), emptyList())
    val rideVehicleIds: StateFlow<Set<Int>> = selectedVehicleIds
        .map { it.toSet() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), emptySet())
    /** The payment method of the next ride. */
    val selectedPaymentMethod: StateFlow<SelectedPaymentMethod?> get() = shareError
    /** The payment methods offered on the vehicle panel (the payment screens fill them). */
    @JvmField val paymentMethods = MutableStateFlow<List<SelectedPaymentMethod>>(emptyList())
    /** The add-ons offered with the vehicles. */
    val rideOptions: StateFlow<List<Any?>> get() = selectedOptions
    private val mapNavigation = Channel<Any?>(Channel.BUFFERED)
    /** What the map hands to the home route to open: a station's coordinates to navigate to. */
    val navigationEvents: Flow<Any?> = mapNavigation.receiveAsFlow()

    /** A result another screen left for the home map: a vehicle id chooses that vehicle. */
    fun onNavigationResult(result: Any?, navigator: (Any?) -> Any) {
        when (result) {
            is Int -> retryState.value = result
            is Vehicle -> retryState.value = result.id
            else -> navigator(result)
        }
    }

    /** After the permission dialog: with a location granted, the map centres on the rider. */
    fun onLocationPermissionResult(grants: Map<String, Boolean>, context: android.content.Context) {
        if (grants.values.any { it }) {
            locationRepository.locationEnabledFlow.value = true
            viewModelScope.launch { sendPendingAction() }
        }
    }

    /** After the location settings dialog: OK means the device's location is on. */
    fun onLocationSettingsResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            locationRepository.resolution.value = null
            locationRepository.locationEnabledFlow.value = true
        }
    }

    /** The location button: without the permission the rationale opens, else the map centres on the rider. */
    fun onMyLocationClick(permission: permissions.LocationPermissionState, scope: CoroutineScope) {
        if (!permission.hasPermission()) {
            navigationChannel.navigate(app.navigation3.NavigateToCommand("locationRationaleRoute", null, null))
            return
        }
        scope.launch {
            val location = locationRepository.latestLocation.value
            if (location != null) eventChannel.send(CenterLocation(location)) else sendPendingAction()
        }
    }

    /** A promotion's banner opens its link; the banner of a balance too low to ride opens the wallet to top up. */
    fun onBannerClick(banner: mapmodel.MapBanner, scope: CoroutineScope, context: android.content.Context) {
        if (banner == app.map.InsufficientBalance) navigationChannel.navigate(app.ride.ui.WalletNavigation.route(tormevan.app.ui.screens.wallet.WalletArgs("SHARING")))
        val link = (banner as? mapmodel.PromoBanner)?.link ?: return
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The banner shown is noted in the log (the analytics of the home). */
    fun onBannerShown(banner: mapmodel.MapBanner?) {
        if (banner != null) Timber.d("map banner shown: %s", banner)
    }

    /** The scan button opens the code scanner. */
    fun onScanCodeButtonClick() {
        navigationChannel.navigate(
            app.navigation3.NavigateToCommand(
                routeWithArgs("scanCodeRoute/{argumentPlaceholder}", tormevan.app.ui.screens.codescan.ScanCodeArgs(isFromScanButton = true)),
                null,
                null
            )
        )
    }

    /** A tap on [type] in the filter: a type selected before the tap leaves the filter, any other joins it. */
    fun onVehicleItemClickInFilter(type: String, wasSelected: Boolean) {
        filterTypes.value = if (wasSelected) filterTypes.value - type else (filterTypes.value + type).distinct()
    }

    fun onClearAllSelectedVehicleTypes() {
        filterTypes.value = emptyList()
    }

    fun onShowParkingPointsChange(show: Boolean) {
        showParkingPoints.value = show
    }

    fun onShowStationsChange(show: Boolean) {
        showStations.value = show
    }

    /** A station's navigate button: the home route opens the way there. */
    fun onNavigateButtonClickInStation(coordinates: tormevan.core.data.map.Coordinates) {
        mapNavigation.trySend(coordinates)
    }

    /** A vehicle of a station's list is chosen on the map. */
    fun onVehicleClickInStation(vehicleId: Int) {
        retryState.value = vehicleId
    }

    /** A vehicle tapped while a group ride is put together joins it, or leaves it when it is in. */
    fun onGroupRideVehicleClick(vehicleId: Int) {
        val picked = groupRideVehicleIds.value
        groupRideVehicleIds.value = when {
            picked.contains(vehicleId) -> picked - vehicleId
            picked.size < attemptCount.value -> picked + vehicleId
            else -> picked
        }
    }

    /** "Add a ride": the chosen vehicle starts a group ride that more vehicles may join. */
    fun onAddRideClick() {
        val vehicle = loading.value ?: return
        if (!groupRideVehicleIds.value.contains(vehicle.id)) {
            groupRideVehicleIds.value = groupRideVehicleIds.value + vehicle.id
        }
        retryState.value = null
    }

    /**
     * The payment row of the vehicle panel: the payment method's action says where it is chosen:
     * the wallet (OPEN_WALLET) or the payment methods (OPEN_PAYMENT_METHOD). Other actions, or no
     * method, do nothing.
     */
    fun onPaymentMethodClick() {
        when (selectedPaymentMethod.value?.action) {
            "OPEN_WALLET" -> navigationChannel.navigate(app.ride.ui.WalletNavigation.route(tormevan.app.ui.screens.wallet.WalletArgs("SHARING")))
            "OPEN_PAYMENT_METHOD" -> navigationChannel.navigate(
                app.navigation3.NavigateToCommand(
                    app.payment2.Routes.route("paymentMethodRoute/{argumentPlaceholder}", tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs("SHARING", null, true)),
                    null,
                    null
                )
            )
        }
    }

    /**
     * The home's collectors run while the shared vehicles' home shows (the other flows' homes take the same results
     * of the home route while theirs shows), and the vehicles are followed while the home is started.
     */
    suspend fun observeLifecycle(lifecycle: androidx.lifecycle.Lifecycle) = kotlinx.coroutines.coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (HomeCollectorsStarter(this@RideViewModel2, null) as suspend CoroutineScope.() -> Unit)(this)
        lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            collectVehicles(this)
        }
    }

    /**
     * The map is on screen: the zones are refreshed, the vehicles too when the last ones were
     * another fleet's (a fleet chosen meanwhile), and the fleet's parking points fetched.
     */
    fun onMapShown() {
        launchPolling()
        viewModelScope.launch {
            if (loadedArea.value.let { it != null && it.userFleetId != preferencesStore.getPreferences().first().userFleetId }) vehiclesFetcher.refresh()
            runCatching { zoneRepository.parking { preferencesStore.getPreferences().first().userFleetId } }
                .onSuccess { response -> parkingPoints.value = response.parkingPlaces.map { it.coordinates } }
                .onFailure { Timber.e(it) }
        }
    }

    companion object {
        /** The route of the screen shown now; null before the graph is shown or when nothing is. */
        @JvmStatic
        fun currentRoute(navigator: NavigationChannel): String? = try {
            navigator.navController.currentBackStackEntry?.destination?.route
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

        /** The paused (or resumed) vehicle's ride shows it at once; the rides are fetched again. */
        @JvmStatic
        fun applyPauseUpdate(fetcher: Fetcher<RideResponse>, update: app.map.VehiclePauseUpdate) {
            fetcher.transformCached { ride ->
                ride.copy(vehicles = ride.vehicles.map { if (it.id == update.vehicleId) it.copy(isPaused = update.paused) else it })
            }
        }

        /** The saved properties of the view model (the chosen pricing packages). */
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(RideViewModel2::_selectedPricingPackages)

        /** Before a started ride's vehicle is added: the chosen vehicle is let go. */
        @JvmStatic
        fun prepareSelection(viewModel: RideViewModel2) {
            viewModel.retryState.value = null
            viewModel.isConfirming.value = false
        }

        /** A ride is in progress: the map keeps to it until the rider lets go. */
        @JvmStatic
        fun requestConfirmation(viewModel: RideViewModel2) {
            viewModel.markConfirmationRequested()
        }

        /** No ride in progress any more: the shared ride's vehicles are forgotten. */
        @JvmStatic
        fun resetState(viewModel: RideViewModel2) {
            viewModel.selectedVehicleIds.value = emptyList()
            viewModel.selectedCount.value = 0
            viewModel.rideRequestFlow.value = null
            viewModel.dismissConfirmation()
        }

        @JvmStatic
        fun pickVehicleIds(viewModel: RideViewModel2, vehicles: List<Vehicle>?, pickedIds: List<Int>, hiddenIds: List<String>, requiredCount: Int): List<String> =
            viewModel.pickVehicleIds(vehicles, pickedIds, hiddenIds, requiredCount)

        @JvmStatic
        fun hasEnoughVehicles(viewModel: RideViewModel2, polygon: List<LatLng>, vehicleType: String, vehicles: List<Vehicle>, hiddenIds: List<Int>, localVehicles: List<HiddenVehicle>, requiredCount: Int): Boolean =
            viewModel.hasEnoughVehicles(polygon, vehicleType, vehicles, hiddenIds, localVehicles, requiredCount)

        /** Ray casting: whether [point] lies inside the polygon. */
        @JvmStatic
        fun containsPoint(polygon: List<LatLng>, point: LatLng): Boolean {
            var inside = false
            var j = polygon.size - 1
            for (i in polygon.indices) {
                val a = polygon[i]
                val b = polygon[j]
                if ((a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                    point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
                ) {
                    inside = !inside
                }
                j = i
            }
            return inside
        }
    }
}

/**
 * Shows [function] of the cached value at once; the value is fetched again right after (the
 * server's answer then replaces it). Does nothing while nothing is cached.
 */
fun <T> Fetcher<T>.transformCached(function: (T) -> T) {
    val cached = cacheState.value ?: return
    putStale(function(cached.data))
}
