package app.maps.ui

import app.cache2.RideRequestResult
import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.init.RideFlowType
import app.map.TaxiRideCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.cache2.ReverseGeocodeCall
import app.taxi2.TaxiWhereToGoChooseOnMapResult
import permission.NavigationController
import taxi.TaxiNotice
import taximap.RideOptions
import taximap.TaxiMapState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.cache2.PageRepository
import app.cache2.RideStatus
import app.cache2.TaxiRideResponse
import app.cache3.Fetcher
import app.common.navigateUpCommand
import app.DispatchAdapter
import app.extensions.successData
import app.extensions.toLatLng
import app.flow.CoroutineRunner
import app.flow.ValueFlow
import app.init.AppSettingsManager
import app.location.LocationRepository
import app.map.AnimateCameraToBounds
import app.map.AnimateCameraToLocation
import app.map.BoundsBuilder
import app.map.MapEvent
import app.map.MoveCameraToLocation
import app.maps.state.homeState
import app.messaging.TaxiX
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.request.RequestContext
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs
import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoArgs
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoArgs
import app.payment2.Routes
import tormevan.rider.data.taxi.TaxiRideResponseSuccess
import java.net.URLEncoder

class TaxiMapViewModel(
    private val preferencesStore: PreferencesStore,
    private val locationRepository: LocationRepository,
    @JvmField val navigator: NavigationChannel,
    private val pageRepository: PageRepository,
    private val requestRunner: DispatchAdapter,
    private val taxiSearchController: TaxiSearchController,
    @JvmField val taxiViewModel: TaxiViewModel,
    private val mapController: MapController,
    private val appSettingsManager : AppSettingsManager
) : ViewModel() {

    init {
        TaxiX.instance().addTrigger("screen", "ride")
    }

    var locationJob: Job? = null

    val pageFetcherState: ValueFlow<Fetcher<TaxiRideResponse>> = CoroutineRunner.createState(createClassesFlow(null))
    val pageFetcher: StateFlow<Fetcher<TaxiRideResponse>> = pageFetcherState.asStateFlow()

    private val chooseOnMapState: MutableStateFlow<WaypointType?> = MutableStateFlow(null)
    val chooseOnMapFlow: StateFlow<WaypointType?> = chooseOnMapState.asStateFlow()

    @JvmField val placeLoading = CoroutineRunner.createState(false)

    @JvmField val routeState: MutableStateFlow<Route?> = MutableStateFlow(null)
    val routeFlow: StateFlow<Route?> = routeState.asStateFlow()

    var currentPage: Int? = null
    var lastAction: String? = null
    var pages: List<Page>? = null

    /** The taxi repository, under the name the place look-up uses. */
    val rideRepo: PageRepository get() = pageRepository

    /** The scheduled-ride notice the server sent last. */
    val scheduledRideInfo = MutableStateFlow<String?>(null)

    /** The title the last ride answer was asked for under. */
    var routeKey: String? = null

    /** The ride's route as last received. */
    @JvmField var pendingWaypoints: List<LatLng>? = null

    /** The search for a driver, under the name the ride answer's handler uses. */
    @JvmField val featureFlags: SearchSessionStore = mapController

    /** The booking of a taxi, under the name the ride answer's handler uses. */
    @JvmField val placesState: TaxiViewModel = taxiViewModel

    /** The ride fetcher in use, under the name the ride answer's handler uses. */
    @JvmField val placeState: ValueFlow<Fetcher<TaxiRideResponse>> = pageFetcherState

    /** The rider's location, under the name the first-location step uses. */
    val locationTracker: LocationRepository get() = locationRepository

    /** Hands a camera command to the map (the newest replaces one not yet applied). */
    fun sendMapEvent(event: MapEvent) {
        mapEvents.trySend(event)
    }

    /** The camera goes to the rider once the first location is known. */
    suspend fun onInitialLocation(location: Location) {
        mapEvents.send(AnimateCameraToLocation(location))
    }

    /** Asks the rider to confirm cancelling the ride a driver is searched for (or the one shown). */
    fun showCancelRideDialog() {
        val rideId = mapController.selectedIndex.value as Int? ?: currentPage ?: return
        val route = Routes.route("cancelTaxiRideRoute/{argumentPlaceholder}", CancelTaxiBookingArgs(rideId))
        navigator.navigate(NavigateToCommand(route, null, null))
    }

    /** Asks the rider to confirm cancelling ride [rideId] (the sheet's cancel button). */
    fun onCancelRideClick(rideId: Int) {
        navigator.navigate(NavigateToCommand(Routes.route("cancelTaxiRideRoute/{argumentPlaceholder}", CancelTaxiBookingArgs(rideId)), null, null))
    }

    /** Opens the page of ride [rideId]'s driver ([driverName] as its title until the details come). */
    fun onDriverClick(rideId: Int, driverName: String) {
        navigator.navigate(NavigateToCommand(Routes.route("taxiDriverInfoRoute/{argumentPlaceholder}", TaxiDriverInfoArgs(rideId, driverName)), null, null))
    }

    val classesFlow = pageRepository.placesFetcher().state
        .successData()
        .map { it.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    /**
     * Rebuilt whenever any of the five sources emits; the page source follows whichever fetcher is
     * current in pageFetcherState, dropping the old fetcher's state on a switch.
     */
    val mapStateFlow: StateFlow<HomeState> = combine(
        pageFetcher.flatMapLatest { fetcher -> fetcher.state },
        placeLoading,
        taxiSearchController.searchState,
        taxiViewModel.requestState,
        mapController.mapState
    ) { fetchState, loading, searchState, requestState, mapState ->
        homeState(this, fetchState, loading, searchState, requestState, mapState)
    }
        .onStart { awaitPendingIntent() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Loading)

    /**
     * Conflated: only the newest camera event is kept, since an older bounds or location target is
     * stale once a newer one exists.
     */
    private val mapEvents = Channel<MapEvent>(Channel.CONFLATED)
    val mapEvents2 = mapEvents.receiveAsFlow()

    /**
     * Buffered so commands sent before the UI collects are queued rather than dropped; send
     * suspends only when the buffer is full.
     */
    private val commandEvents = Channel<Command>(Channel.BUFFERED)
    val commandEvents2 = commandEvents.receiveAsFlow()

    // without a location, ask to resolve the location settings if an intent for it is available
    suspend fun awaitPendingIntent() {
        // With a known location the resolution intent is ignored and the camera is fitted straight
        // away.
        if (locationRepository.location.value != null) {
            updateMapBounds(true, false, true)
            return
        }
        val pendingIntent = locationRepository.resolutionIntent.value
        if (pendingIntent == null)
            updateMapBounds(true, false, true)
        else commandEvents.send(PendingIntentWrapper(pendingIntent))
    }

    /**
     * This function goes to TaxiWhereToGo, a screen where the user can select his destination point
     */
    fun navigateToWhereToGo() {
        // Clears any earlier choose-on-map result so the home screen does not act on a stale value
        // after returning.
        navigator.savedState("homeRoute").set("TaxiChooseOnMapResult", null)
        val navController = navigator.navController
        // Drops a saved back stack for this route so the screen opens fresh rather than restored.
        navController.clearBackStack("taxiWhereToGoRoute/{argumentPlaceholder}")

        // A missing rider setting is sent as zero stops.
        val args = TaxiWhereToGoArgs(appSettingsManager.riderSettings().value?.maxStops ?: 0)
        val options = navOptions {
            launchSingleTop = true
        }
        val json = Moshi.Builder().build().adapter(TaxiWhereToGoArgs::class.java).toJson(args)
        val route = "taxiWhereToGoRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
        )
        navigator.navigate(NavigateToCommand(route, options, null))
    }

    // change view settings (zoom and bounds) based on current view model state
    fun updateMapBounds(displayAllMarkers: Boolean, navigateOtherwise: Boolean, animate: Boolean) {
        if (displayAllMarkers) {
            // Reads the current cached state; before collection starts this is Loading and falls
            // through to the location branch.
            when (val state = mapStateFlow.value) {
                is RequestRide -> {
                    val builder = BoundsBuilder()
                    var empty = true
                    taxiViewModel.places.value?.forEach {
                        builder.include(it.latLng())
                        empty = false
                    }
                    // Marks the bounds non-empty even when the class list has no coordinates.
                    taxiViewModel.taxiClasses.value?.let { classes ->
                        classes.coordinates.forEach {
                            builder.include(LatLng(it[0], it[1]))
                        }
                        empty = false
                    }
                    val location = taxiViewModel.locationRepository.location.value
                    if (location != null) {
                        builder.include(location.toLatLng())
                        empty = false
                    }
                    // With nothing included the branch falls through to centring on the user's
                    // location.
                    if (!empty) {
                        mapEvents.trySend(AnimateCameraToBounds(builder.build()))
                        return
                    }
                }
                is LookingForTaxi -> {
                    val builder = BoundsBuilder()
                    state.placeWaypoints.forEach {
                        builder.include(it)
                    }
                    locationRepository.location.value?.let {
                        builder.include(it.toLatLng())
                    }
                    // Sent even when no waypoint or location was included.
                    mapEvents.trySend(AnimateCameraToBounds(builder.build()))
                    return
                }
                is RideStatusState -> {
                    val builder = BoundsBuilder()
                    builder.include(state.ride.place.latLng())
                    val status = state.status
                    // statuses are told apart by their position in RideStatus
                    when (status.ordinal) {
                        3, 5 -> {
                            // Throws if places is empty.
                            builder.include(state.places.last().place.latLng())
                            locationRepository.location.value?.let {
                                builder.include(it.toLatLng())
                            }
                        }
                        // drop takes stopIndex - 1 entries, e.g. stopIndex 2 keeps places from
                        // index 1 on; a negative count throws.
                        6 -> state.places.drop(state.stopIndex - 1).forEach {
                            builder.include(it.place.latLng())
                        }
                    }

                    if (status == RideStatus.RideAccepted || status == RideStatus.RideStarted) {
                        state.routePoints.forEach {
                            builder.include(it)
                        }
                    }

                    mapEvents.trySend(AnimateCameraToBounds(builder.build()))
                    return
                }
                else -> {}
            }
            // either animate or move to location
            locationRepository.location.value?.let {
                mapEvents.trySend(if (animate) {
                    AnimateCameraToLocation(it)
                } else MoveCameraToLocation(it))
            }
            // When all markers are requested the method never navigates, even if nothing was sent.
            return
        }

        if (navigateOtherwise) {
            navigator.navigate(navigateUpCommand())
        }
    }

    /**
     * Side effect: resets currentPage, and clears the cached pages when returning to the top level
     * (null).
     */
    fun createClassesFlow(pageId: Int?): Fetcher<TaxiRideResponse> {
        currentPage = pageId
        if (pageId == null) pages = null
        var failedAttempts = 0
        // The second argument is true only when no pages are cached yet.
        return pageRepository.classesFetcher(pageId, pages == null).also { fetcher ->
            fetcher.refreshInterval = 60000
            fetcher.onSuccess = { loaded ->
                failedAttempts = 0
                pages = (loaded as? TaxiRideResponseSuccess)?.ride?.routeWaypoints ?: pages
                // the scheduled rides' notice and the ride's route first, which the ride's own step reads
                RideResponseHandler(this, kotlin.jvm.internal.Ref.ObjectRef()).handle(loaded)
                (RideResponseHandler2(this, fetcher, null) as suspend (Any?) -> Any?).invoke(loaded)
            }
            fetcher.onError = {
                failedAttempts++
            }
        }
    }

    fun onAddressSelected(action: String, context: RequestContext) {
        val location = locationRepository.location.value
        val isWhereToEvent = action == "WHERE_TO_BUTTON_CLICKED"

        if (!isWhereToEvent) {
            // A where-to click skips the refresh because it leaves this screen.
            pageFetcher.value.refresh()
        }

        // Without a location no search runs; a where-to click still navigates.
        if (location == null) {
            if (isWhereToEvent) {
                navigateToWhereToGo()
            }
            return
        }

        // cancel the previous request
        locationJob?.cancel()

        locationJob = requestRunner.execute(
            context,
            { if (!isWhereToEvent) placeLoading.value = true },
            NearbyPlacesFetcher(this, location, action),
            GetStatusHandler(isWhereToEvent, this, null) as suspend (Any?) -> Any?,
            onComplete = { placeLoading.value = false }
        )
    }

    // The taxi home sheet's side (app.ride.ui.RideScreen): its state, the rider's choices and
    // requests, each handed to the home's own steps above.

    /** Where the camera stands (or was moved to) while a place is chosen on the map. */
    val cameraTarget = MutableStateFlow<LatLng?>(null)

    /** The payment method and comment of the ride being booked. */
    val rideOptions = RideOptions()

    private val navigationChannel = Channel<Any>(Channel.BUFFERED)

    /** One-off navigation the home carries out itself (opening the side menu: "menu"). */
    val navigationEvents = navigationChannel.receiveAsFlow()

    /** When the search for a driver started (the ride requested from this screen), for the sheet's clock. */
    private var searchStartedAt = System.currentTimeMillis()

    /** What the sheet shows: the home state with the driver of the ride the server last sent. */
    val uiState: StateFlow<TaxiMapState> = combine(mapStateFlow, pageFetcher.flatMapLatest { it.state }) { state, ride ->
        TaxiMapState.of(state, (ride as? TaxiRideResponseSuccess)?.ride, searchStartedAt)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), TaxiMapState.Idle)

    /** The banner over the home: not operating now, or the night-mode text. */
    val notice: StateFlow<TaxiNotice?> get() = routeFlow

    /** The server's summary of the rider's scheduled rides (null: none). */
    val scheduledRidesLabel: StateFlow<String?> get() = scheduledRideInfo

    /** Whether the rider's own location dot is shown (off while a route is on the map). */
    val myLocationEnabled = MutableStateFlow(true)

    init {
        // The payment method the server picked for the booking, until the rider picks another.
        viewModelScope.launch {
            taxiViewModel.taxiClasses.collect { result ->
                val method = result?.selectedPaymentMethod ?: return@collect
                if (rideOptions.paymentMethodId.value == null) rideOptions.paymentMethodId.value = method.paymentMethodId
            }
        }
    }

    fun onLocationPermissionResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) {
            locationRepository.start(viewModelScope)
            updateMapBounds(displayAllMarkers = false, navigateOtherwise = false, animate = true)
        }
    }

    /** Back from choosing on the map (to where-to-go) or from the classes (the booking is dropped). */
    fun onBackButtonClick() {
        when (uiState.value) {
            is TaxiMapState.ChoosingPlace -> taxiSearchController.navigateHome()
            is TaxiMapState.RoutePreview -> {
                taxiViewModel.reset()
                rideOptions.comment.value = ""
            }
            else -> Unit
        }
    }

    fun onMenuClick(navigator: NavigationController) {
        navigationChannel.trySend("menu")
    }

    fun onChooseDestinationClick(scope: CoroutineScope) {
        onAddressSelected("WHERE_TO_BUTTON_CLICKED", scope)
    }

    fun onMyLocationEnabledChange(enabled: Boolean, navigator: NavigationController) {
        myLocationEnabled.value = enabled && navigator.isGranted()
    }

    /** The place under the pin is taken: back to where-to-go with it. */
    fun onConfirmChooseOnMap() {
        // The place shown as chosen goes back to where to go, for the field the map was opened for.
        val chosenFor = taxiSearchController.startPlace.value as TaxiWhereToGoChooseOnMapResult?
        val place = (mapStateFlow.value as? ChoosePlaceOnMap)?.place
        if (chosenFor != null && place != null) {
            navigator.savedState("homeRoute")["TaxiChooseOnMapResult"] = ChoosePlaceOnMapResult(chosenFor.waypointIndex, place)
        }
        taxiSearchController.navigateHome()
    }

    /**
     * The camera stopped at [target]: the place there is looked up (the latest stop wins) and becomes
     * the place being chosen; a stop where the server knows no place leaves none chosen.
     */
    fun choosePlaceOnMapReverseGeocode(target: LatLng) {
        cameraTarget.value = target
        taxiSearchController.placeJob?.cancel()
        taxiSearchController.isLoading.setValue(null, true)
        taxiSearchController.placeJob = viewModelScope.launch {
            try {
                val found = ReverseGeocodeCall(pageRepository, target.longitude, target.latitude)()
                taxiSearchController.hasError.setValue(null, false)
                (ReverseGeocodeHandler(taxiSearchController, target, null) as suspend (Any?) -> Any?).invoke(found)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                taxiSearchController.hasError.setValue(null, true)
            } finally {
                taxiSearchController.isLoading.setValue(null, false)
            }
        }
    }

    /** Where-to-go's "choose on map" (TaxiWhereToGoChooseOnMapResult on homeRoute): the home picks that place on the map. */
    private suspend fun collectChooseOnMapResults() {
        val results = navigator.savedState("homeRoute")
        results.getStateFlow<TaxiWhereToGoChooseOnMapResult?>(CHOOSE_ON_MAP_RESULT, null).collect { result ->
            result ?: return@collect
            results.remove<TaxiWhereToGoChooseOnMapResult>(CHOOSE_ON_MAP_RESULT)
            taxiSearchController.currentPlace.setValue(null, null)
            taxiSearchController.startPlace.setValue(null, result)
        }
    }

    fun onTaxiClassClick(classId: Int) {
        taxiViewModel.selectedClassId.value = classId
    }

    /** Books the picked class with [paymentMethodId] and [comment]; the search for a driver starts on success. */
    fun onRequestRideClick(paymentMethodId: String, comment: String) {
        val request = taxiViewModel
        val selected = request.taxiClasses.value?.classes?.firstOrNull { it.id == request.selectedClassId.value } ?: return
        request.loadingState.value = true
        // as the classes are asked for: a failed request (no network, a server error) is shown by the request holder
        request.requestRunner.launchWithDefaults(
            viewModelScope,
            block = { SubmitScheduledRide(request, selected.token, request.draft.value, paymentMethodId, comment)() },
            onSuccess = { result ->
                RideRequestResultHandler(request, { rideId ->
                    if (rideId != null) {
                        searchStartedAt = System.currentTimeMillis()
                        pageFetcher.value.refresh()
                    }
                }, viewModelScope)(result as RideRequestResult)
            },
            onFinally = { request.loadingState.value = false },
        )
    }

    fun onScheduledRidesClick() {
        navigator.navigate(NavigateToCommand("taxiScheduledRidesRoute", null, null))
    }

    /**
     * The taxi flow was switched to in the flows' selector (the home passes whether the rider switched):
     * the taxi tab's click (TaxiTabClickHandler) asks the ride's status anew and tells the server, at
     * the rider's place, that the taxi tab was chosen; an answer that taxis do not serve there shows.
     */
    fun onVisibilityChanged(isVisible: Boolean, scope: CoroutineScope) {
        scope.launch(block = TaxiTabClickHandler(!isVisible, this, scope, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Each time the home comes to the front, the ride's status is asked anew, and a place to choose on
     * the map that where-to-go handed back is taken up.
     */
    suspend fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pageFetcher.value.refresh()
            collectChooseOnMapResults()
        }
    }

    /**
     * While another flow is shown and the home is started, follows the ride fetcher in use (the newest
     * replaces the one before): once the ride is at a status the taxi flow must show, the home comes to
     * the front and [selectedControlFlow] turns to the taxi flow.
     */
    suspend fun observeActiveRide(lifecycle: Lifecycle, navController: NavController, selectedControlFlow: MutableState<RideFlowType?>) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val collector = TaxiRideCollector(navController, selectedControlFlow, 1)
            pageFetcher.collectLatest { fetcher -> collector.emit(fetcher) }
        }
    }

    /** Asks for the location permission when the app has none; with it, follows the rider's location. */
    suspend fun checkLocationPermission(lifecycle: Lifecycle, launcher: ActivityResultLauncher<Array<String>>) {
        lifecycle.withStarted { }
        val context = runCatching { locationRepository.context }.getOrNull()
        val granted = context != null && LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) locationRepository.start(viewModelScope) else launcher.launch(LOCATION_PERMISSIONS)
    }

    private companion object {
        const val CHOOSE_ON_MAP_RESULT = "TaxiWhereToGoChooseOnMapResult"
        val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
