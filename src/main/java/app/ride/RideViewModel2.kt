package app.ride

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import booking.BookingRepository
import clock.ClockRepository
import com.onesignal.OneSignal
import geofence.GeoFencer
import java.time.Duration
import java.time.ZoneId
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import loader.LoadedValue
import loader.Loader
import location.LocationController
import app.multiplex.ErrorSink
import monitoring.NetworkMonitor
import navigation.Navigator
import offers.PricingPackage
import pricing.PricingOption
import pricing.PricingRepository
import requests.RequestRunner
import tormevan.rider.data.vehicle.HiddenVehicle
import tormevan.rider.data.vehicle.RideResponse
import tormevan.rider.data.vehicle.Vehicle
import app.zone.data.ZoneDao
import tormevan.rider.database.zone.ZoneEntity
import rides.RideArgs
import rides.RideRepository
import settings.AccountRepository
import settings.SettingsStore
import timber.log.Timber
import timeutil.toInstant
import util.GeoPoint
import util.GeoUtils
import util.catchErrors
import util.refreshOn

@OptIn(SavedStateHandleSaveableApi::class, ExperimentalCoroutinesApi::class)
class RideViewModel2(
    val preferencesStore: ClockRepository,
    val locationRepository: LocationController,
    val zoneRepository: RideRepository,
    val settingsStore: SettingsStore,
    val navigationChannel: Navigator,
    val analyticsTracker: RequestRunner,
    val accountRepository: AccountRepository,
    val bookingRepository: BookingRepository,
    val crashReporter: io.sentry.R0_2,
    val vehicleDao: ZoneDao,
    val errorSink: ErrorSink,
    val geoFencer: GeoFencer,
    val pricingRepository: PricingRepository,
    val networkMonitor: NetworkMonitor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    lateinit var appScope: Job
    var pricingOption: PricingOption? = null
    var args: RideArgs? = null
    var selectedVehicle: Vehicle? = null
    var savedIndex: Int? = null
    var savedOffset: Int? = null

    private var _selectedPricingPackages: List<PricingPackage> by savedStateHandle.saveable {
        mutableStateOf(emptyList())
    }

    val isLoading = snapshotFlow { _selectedPricingPackages }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )
    val dismissedState = MutableStateFlow(false)
    val dismissDialog = MutableStateFlow<Boolean?>(null)
    /**
     * Only a change of booking id passes through; dismissal or an open dialog hides the booking.
     */
    val sharingState = combine(
        bookingRepository.activeBooking
            .filterNotNull()
            .distinctUntilChangedBy { it.id },
        zoneRepository.rideState,
        dismissedState,
        dismissDialog
    ) { booking, _, dismissed, dialog ->
        if (dismissed || dialog == true) null else booking
    }
        .catchErrors()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            null
        )
    val shouldProceed = MutableStateFlow(false)
    val pickedIds = MutableStateFlow(emptyList<String>())
    val isCancelled = MutableStateFlow<Boolean?>(null)
    val visibleIds = MutableStateFlow(emptyList<String>())
    val excludedIds = MutableStateFlow(emptySet<String>())
    val filterTypes = MutableStateFlow(emptyList<String>())
    val vehicleIdsState = MutableStateFlow(emptyList<String>())
    val vehicleIds = vehicleIdsState.asStateFlow()
    val attemptCount = MutableStateFlow(1)
    val selectedVehicleIds = MutableStateFlow(emptyList<String>())
    val loadState = MutableStateFlow(false)
    val unlockState = MutableStateFlow<Loader<RideResponse>?>(null)
    val lockState = MutableStateFlow<Loader<RideResponse>?>(null)
    val scanTrigger = MutableStateFlow<Long?>(null)
    /**
     * Refreshes every 60 s, and every error triggers an immediate refresh.
     */
    val vehiclesLoader = zoneRepository.vehiclesLoader { filterTypes.value }.also { loader ->
        loader.refreshIntervalMillis = 60.seconds.inWholeMilliseconds.toInt()
        loader.onError = { loader.refresh() }
        loader.onSuccess = { loadState.value = false }
    }
    /**
     * Unlock and lock results are combined only so a new response re-emits the vehicle list; their
     * values are ignored.
     */
    val vehiclesState = combine(
        vehiclesLoader.data,
        unlockState.flatMapLatest { it?.data ?: flowOf(null) },
        lockState.flatMapLatest { it?.data ?: flowOf(null) }
    ) { vehicles, _, _ -> vehicles }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
    val rideHistory = vehiclesState
        .filterNotNull()
        .map { vehicles -> vehicles.mapNotNull { it.type }.distinct() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            emptyList()
        )
    val groupMode = MutableStateFlow(false)
    val activeTab = combine(
        vehiclesState.filterNotNull(),
        filterTypes,
        selectedVehicleIds,
        attemptCount,
        groupMode
    ) { vehicles, types, ids, count, _ ->
        pickVehicleIds(vehicles, ids, types, count)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            null
        )
    val error = MutableStateFlow<String?>(null)
    val loading = combine(
        vehiclesState.filterNotNull(),
        error
    ) { vehicles, id -> vehicles.firstOrNull { it.id == id } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
    val hiddenVehiclesLoader = zoneRepository.hiddenVehiclesLoader { selectedVehicleIds.value }.also { loader ->
        loader.onSuccess = { loadState.value = false }
    }
    val hiddenVehicles = hiddenVehiclesLoader.data
        .map { it.orEmpty() }
        .catchErrors()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            null
        )
    val isSubmitting = MutableStateFlow(false)
    private val previousSubmitting = MutableStateFlow<Boolean?>(null)
    private val _shareOptions = MutableStateFlow(emptyList<String>())
    val shareOptions = _shareOptions.asStateFlow()
    val isExpanded = MutableStateFlow(true)
    val timeSlots = combine(
        shareOptions,
        selectedVehicleIds,
        loading,
        isExpanded,
        combine(vehiclesState, filterTypes, attemptCount) { vehicles, _, _ -> vehicles }
    ) { options, _, _, expanded, _ ->
        if (expanded) options else emptyList()
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            emptyList()
        )

    // Elapsed-realtime moment at which the next zone opens or closes
    private val zoneChecks = Channel<Long>(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Zones are refiltered whenever the clock ticks, a scan is triggered, or the scheduled
     * work-hours boundary from zoneChecks arrives; retry() restarts the whole chain after an error
     * instead of ending the flow.
     */
    val zoneMarkers = combine(
        combine(
            vehicleDao.getSharingZones().map { collectWithinWorkHours(it) },
            scanTrigger,
            preferencesStore.currentTime().map { it.toInstant() }.distinctUntilChanged()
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
            .retry(),
        filterTypes,
        combine(vehiclesState, vehicleIds) { vehicles, ids -> vehicles?.filter { it.id in ids } },
        selectedVehicleIds,
        loading.map { it?.id }.distinctUntilChanged()
    ) { zones, _, _, _, _ -> zones }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1000L),
            null
        )
    private val _notices = MutableStateFlow(emptyList<String>())
    val notices = _notices.asStateFlow()
    private val _events = Channel<ShareEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    init {
        OneSignal.TaldeZo.addTrigger("screen", "share")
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
            val now = preferencesStore.currentTime().first().toInstant()
            // A DST or offset change moves local week-seconds, so the next transition also bounds
            // the recheck delay.
            val transition = zoneId.rules.nextTransition(now)
            if (transition != null) {
                val deltaSec = Math.abs(
                    Duration.between(
                        transition.instant,
                        now.atZone(zoneId)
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
                     else SystemClock.elapsedRealtime() + minDelaySec * 1000
        // The channel keeps only the newest expiry, so an unread older schedule is replaced rather
        // than queued.
        zoneChecks.send(expiry)
        return inWorkHours
    }

    private fun pickVehicleIds(
        vehicles: List<Vehicle>?,
        pickedIds: List<String>,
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
        polygon: ArrayList<GeoPoint>,
        vehicleType: String,
        vehicles: List<Vehicle>,
        hiddenIds: List<String>,
        localVehicles: List<HiddenVehicle>,
        requiredCount: Int,
    ): Boolean {
        val remoteInZone = vehicles
            .filter { !hiddenIds.contains(it.id) }
            .count { v -> v.type == vehicleType && GeoUtils.containsPoint(polygon, v.location.toGeoPoint()) }
        val localInZone = localVehicles
            .count { h -> h.type == vehicleType && GeoUtils.containsPoint(polygon, h.location.toGeoPoint()) }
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

    fun launchPolling() {
        analyticsTracker.launch(
            scope = viewModelScope,
            block = { pricingRepository.refresh() },
            onSuccess = {},
            onError = {}
        )
    }

    suspend fun sendPendingAction() {
        val intent = locationRepository.resolutionIntent.value
        if (intent != null) {
            _events.send(ResolveLocationSettings(intent))
        } else if (locationRepository.lastLocation.value != null) {
            _events.send(LocationAvailable)
        } else {
            _events.send(LocationUnavailable)
        }
    }

    fun removeItemById(id: Int) {
        // Applying inside a mutable snapshot makes the filtered list visible to snapshotFlow
        // readers in one step.
        Snapshot.withMutableSnapshot {
            _selectedPricingPackages = _selectedPricingPackages.filter { it.id != id }
        }
    }

    fun tryCompleteRide(): Boolean {
        // error holds the id of the vehicle in progress; with none set there is nothing to
        // complete.
        if (error.value == null) return false
        if (canProceed(true)) {
            error.value = null
            return true
        }
        return false
    }

    /**
     * A provided response is seeded into the loader cache, stamped with elapsed realtime, before
     * the loader is published to unlockState.
     */
    fun startRideRequest(vehicleId: List<String>, shareOption: RideResponse?) {
        val loader = zoneRepository.startRide(vehicleId)
        // A failed start rolls back the submitting flag.
        loader.onError = { dismissConfirmation() }
        loader.onSuccess = { selectedVehicleIds.value = vehicleId }
        if (shareOption != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            loader.cache.value = LoadedValue(elapsedRealtime, shareOption)
        }
        unlockState.value = loader
    }

    /**
     * With more than one attempt, blocking depends on an active ride in group mode and on
     * zoneExists otherwise; on a first attempt, a reserved current vehicle or an active ride
     * blocks.
     */
    fun canProceed(zoneExists: Boolean): Boolean {
        if (attemptCount.value > 1) {
            if (if (groupMode.value) zoneRepository.hasActiveRide() else zoneExists) {
                return false
            }
        } else {
            val vehicle = loading.value
            if (vehicle != null && vehicle.isReserved || zoneRepository.hasActiveRide()) {
                return false
            }
        }
        return true
    }
}
