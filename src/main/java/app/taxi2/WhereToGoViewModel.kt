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

    companion object {
        /** Searches [value] now (the screen's debounced query, or one queued during a search). */
        @JvmStatic
        fun submitQuery(viewModel: WhereToGoViewModel, value: String) = viewModel.searchPlaces(value)
    }
}
