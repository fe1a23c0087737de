package app.taxi2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.DispatchAdapter
import app.cache2.PageRepository
import app.init.LocalizationManager
import app.location.LocationRepository
import app.maps.ui.TaxiViewModel
import app.navigation3.NavigationChannel
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoArgs
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.ReverseGeocodeResponse
import android.location.Location
import app.maps.ui.ChoosePlaceOnMapResult
import app.maps.ui.TaxiMapViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation3.PopBackStackUpToCommand
import app.ride.ui.WaypointSuggestion
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class WhereToGoViewModel(
    savedState: SavedStateHandle,
    val placeSource: LocalizationManager,
    @JvmField val dialogs: NavigationChannel,
    val rideRepository: PageRepository,
    val launcher: DispatchAdapter,
    val tracker: LocationRepository,
) : ViewModel() {

    val args: TaxiWhereToGoArgs

    init {
        // The screen arguments arrive as URL-encoded JSON; a missing entry or JSON null fails
        // construction.
        val argValue = savedState.get<String>("argumentPlaceholder")
            ?: throw kotlin.Throwable("argumentPlaceholder not set")
        val decoded = URLDecoder.decode(argValue, "utf-8")
        val moshi = Moshi.Builder().build()
        args = moshi.adapter(TaxiWhereToGoArgs::class.java).fromJson(decoded)!!
    }

    val selectedPlace = Place("", 0.0, 0.0, "")

    /**
     * Saved through the state handle, so the waypoint list survives process recreation; it starts
     * as an empty pickup and an empty destination.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    var _waypoints: List<Place> by savedState.saveable { mutableStateOf(listOf(selectedPlace, selectedPlace)) }

    /**
     * Waypoint list
     */
    var waypoints
        get() = _waypoints
        set(value) {
            _waypoints = value
        }

    /**
     * Built once from the waypoints at construction; later changes to waypoints are not reflected
     * here. The cursor is placed at the end of each title.
     */
    val waypointItems: SnapshotStateList<PlaceListItem> = waypoints.map { place ->
        PlaceListItem(
            TextFieldValue(
                place.title,
                TextRange(place.title.length)
            )
        )
    }.toMutableStateList()

    val indexState = MutableStateFlow(0)
    public val indexFlow: StateFlow<Int> = indexState.asStateFlow()

    /**
     * Search results
     */
    val resultsState = MutableStateFlow<List<Place>>(emptyList())

    /**
     * Search loading
     */
    @JvmField val loadingState = MutableStateFlow(false)

    /**
     * Model is submitted and is going to request the ride
     */
    val submittedState = MutableStateFlow(false)

    var pendingJob: Job? = null
    var searchJob: Job? = null
    var searchPending = false

    var lastQuery: String? = null

    var lastResult: Pair<String, List<Place>>? = null

    /**
     * While a search runs, only the latest query is kept and loading stays on; earlier waiting
     * queries are dropped.
     */
    fun searchPlaces(query: String) {
        val job = pendingJob
        if (job != null && job.isActive) {
            // A search is already running; keep the query for later
            loadingState.value = true
            lastQuery = query
        } else {
            pendingJob = launcher.execute(
                viewModelScope,
                LocationSearchStart(this),
                LocationSearchSuccess(this, query),
                LocationSearchFailure(this, query),
                LocationSearchEnd(this)
            )
        }
    }

    fun onQueryChanged(query: String) {
        searchJob?.cancel()
        // Trailing spaces are ignored, so "abc " and "abc" count as the same query.
        val trimmed = query.trimEnd()
        // Queries shorter than three characters clear the results
        if (trimmed.length < 3) {
            resultsState.value = emptyList()
            loadingState.value = false
            return
        }
        val cached = lastResult
        // Reuses the last result when the trimmed query matches it exactly, without starting a
        // search.
        if (cached != null && trimmed == cached.first) {
            loadingState.value = false
            resultsState.value = cached.second
            return
        }
        // Old results are cleared before the new search so stale places are not shown.
        resultsState.value = emptyList()
        searchJob = viewModelScope.launch { searchPlaces(trimmed) }
    }

    /**
     * Request ride to specified waypoints
     */
    fun confirmSelection(taxiViewModel: TaxiViewModel) {
        // Cancels any running search so its results cannot arrive after submission.
        pendingJob?.cancel()
        loadingState.value = false

        submittedState.value = true
        // The submitted flag is cleared on both success and error.
        taxiViewModel.requestRide(
            scope = viewModelScope,
            waypoints = waypoints,
            callback = {
                submittedState.value = false
            },
            error = {
                submittedState.value = false
            }
        )
    }

    // The where-to-go screen's steps (app.ride.ui.WaypointsScreen: the fields of the route, the places found for the
    // focused one, the rider's own place, the map, and the ride request).

    /** The text of the focused field, searched once the rider stops typing ([observeSuggestions]). */
    private val queryState = MutableStateFlow<String?>(null)

    /** The places found for the focused field; choosing one puts it there. */
    val suggestions: StateFlow<List<WaypointSuggestion>> = resultsState
        .map { places -> places.map { place -> WaypointSuggestion(place.title) { selectSuggestion(place) } } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private fun Place.isChosen(): Boolean = this != selectedPlace

    /** Puts [place] into the field at [index] and moves the focus to the next field still without a place. */
    private fun setPlace(index: Int, place: Place) {
        waypoints = waypoints.toMutableList().also { it[index] = place }
        waypointItems[index] = PlaceListItem(waypointItems[index].id, TextFieldValue(place.title, TextRange(place.title.length)))
        val next = waypoints.indexOfFirst { !it.isChosen() }
        if (next >= 0) indexState.value = next
    }

    /** The field the screen's restored state shows again, when the places were restored. */
    fun loadWaypoints() {
        waypoints.forEachIndexed { index, place ->
            if (index < waypointItems.size && place.isChosen() && waypointItems[index].textFieldValue.text != place.title) {
                waypointItems[index] = PlaceListItem(waypointItems[index].id, TextFieldValue(place.title, TextRange(place.title.length)))
            }
        }
    }

    /** Another field takes the focus; the field left, edited without a place chosen, is emptied. */
    fun onWaypointFocused(index: Int) {
        if (index != indexState.value) {
            val left = indexState.value
            if (left in waypointItems.indices && waypoints[left].title != waypointItems[left].textFieldValue.text) {
                waypointItems[left] = PlaceListItem(waypointItems[left].id, TextFieldValue(""))
            }
            resultsState.value = emptyList()
            indexState.value = index
        }
    }

    /** Typing in a field: its text changes and it no longer holds a place; the text is searched (300 ms after the last key). */
    fun onWaypointTextFieldValue(index: Int, value: TextFieldValue) {
        if (index !in waypointItems.indices) return
        val textChanged = waypointItems[index].textFieldValue.text != value.text
        waypointItems[index] = waypointItems[index].copy(textFieldValue = value)
        if (textChanged) {
            waypoints = waypoints.toMutableList().also { it[index] = selectedPlace }
            queryState.value = value.text
        }
    }

    /** Searches the typed text, the newest only, while the screen is started. */
    @OptIn(FlowPreview::class)
    suspend fun observeSuggestions() {
        queryState.filterNotNull().debounce(300).collect { onQueryChanged(it) }
    }

    /** A place found is chosen for the focused field. */
    fun selectSuggestion(place: Place) {
        val index = indexState.value
        if (index !in waypoints.indices || submittedState.value) return
        queryState.value = null
        resultsState.value = emptyList()
        setPlace(index, place)
    }

    /** A stop is added before the destination (up to maxExtraWaypoints stops) and takes the focus. */
    fun onAddWaypointClick() {
        if (waypoints.size >= args.maxExtraWaypoints + 2) return
        val at = waypoints.size - 1
        waypoints = waypoints.toMutableList().also { it.add(at, selectedPlace) }
        waypointItems.add(at, PlaceListItem(TextFieldValue("")))
        indexState.value = at
    }

    /** A stop, or the destination while there are stops (the last stop takes its place), is removed; the pick-up stays. */
    fun onRemoveWaypointClick(index: Int) {
        if (index <= 0 || index >= waypoints.size || waypoints.size <= 2) return
        waypoints = waypoints.toMutableList().also { it.removeAt(index) }
        waypointItems.removeAt(index)
        if (indexState.value >= waypoints.size) indexState.value = waypoints.size - 1
    }

    /** The field at [from] moves to [to] with its place (the focus follows it). */
    fun onMoveWaypoint(from: Int, to: Int) {
        if (from !in waypoints.indices || to !in waypoints.indices || from == to) return
        waypoints = waypoints.toMutableList().also { it.add(to, it.removeAt(from)) }
        waypointItems.add(to, waypointItems.removeAt(from))
        if (indexState.value == from) indexState.value = to
    }

    /** The rider's own place (the address at the last known location) goes into the field at [index]. */
    private fun placeAtLocation(index: Int, location: Location) {
        launcher.launchWithDefaults(
            scope = viewModelScope,
            start = { loadingState.value = true },
            block = LocationPlacesFetcher(this, location),
            onSuccess = { response ->
                val address = response as ReverseGeocodeResponse
                // an answer without a token holds no place: the field stays as it is
                if (address.token != null && index in waypoints.indices) {
                    setPlace(index, Place(address.title ?: "", location.longitude, location.latitude, address.token))
                }
            },
            onFinally = { loadingState.value = false },
        )
    }

    /** "Current location": the focused field gets the rider's place (nothing while no location is known). */
    fun onCurrentLocationClick(navigator: TaxiMapViewModel) {
        val index = indexState.value
        val location = tracker.latestLocation.value ?: return
        if (index in waypoints.indices && !submittedState.value) placeAtLocation(index, location)
    }

    /** The pick-up starts as the rider's place, once a location is known, while the rider has not filled it in. */
    suspend fun observeCurrentLocation() {
        val location = tracker.latestLocation.filterNotNull().first()
        if (!waypoints[0].isChosen() && waypointItems[0].textFieldValue.text.isEmpty()) placeAtLocation(0, location)
    }

    /**
     * "Choose on map": the home map takes over for the focused field; it gets the route and the field's index
     * (TaxiWhereToGoChooseOnMapResult) and this screen closes down to it, keeping its state for the confirm to restore.
     */
    fun onChooseOnMapClick(navigator: TaxiMapViewModel) {
        val index = indexState.value
        if (index !in waypoints.indices) return
        dialogs.setResult("TaxiWhereToGoChooseOnMapResult", "homeRoute", TaxiWhereToGoChooseOnMapResult(waypoints.toList(), index))
        dialogs.navigate(PopBackStackUpToCommand("homeRoute", false, saveState = true))
    }

    /** The ride is asked for once every field holds a place. */
    fun onWaypointSearch(navigator: TaxiMapViewModel) {
        if (submittedState.value || waypoints.any { !it.isChosen() }) return
        confirmSelection(navigator.taxiViewModel)
    }

    /**
     * The place confirmed on the home map (ChooseOnMapAction) goes into the field it was chosen for; the focus goes to
     * the first field still without a place, else stays on that field.
     */
    fun onPlaceChosenOnMap(result: ChoosePlaceOnMapResult) {
        resultsState.value = emptyList()
        setPlace(result.index, result.place)
        if (waypoints.all { it.isChosen() }) indexState.value = result.index
    }

    /** Back to the home, keeping this screen's state (the home's "where to" opens it afresh). */
    fun onBackButtonPressed() {
        pendingJob?.cancel()
        WhereToGoNavigation(this, 1)()
    }

    init {
        // Where to go stays in the back stack while the home map chooses a place; the place comes back on the home entry.
        viewModelScope.launch(block = ChooseOnMapResultHandler(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /** Searches [value] now (the screen's debounced query, or one queued during a search). */
        @JvmStatic
        fun submitQuery(viewModel: WhereToGoViewModel, value: String) = viewModel.searchPlaces(value)
    }
}
