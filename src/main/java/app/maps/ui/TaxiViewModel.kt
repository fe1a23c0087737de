/*
 * Holds the state of a taxi booking as mutable state flows and merges five of them into uiState
 * through TaxiStateCombiner. getTaxiClasses runs the class request through requestRunner and
 * cancels any earlier request job before launching a new one. applyClasses stores a successful
 * result and keeps or picks the selected class. reset cancels the job and returns all six flows to
 * their initial values.
 */
package app.maps.ui

import app.cache2.PageRepository
import app.DispatchAdapter
import payment.ErrorReporter
import app.location.LocationRepository
import app.navigation3.NavigationChannel
import app.multiplex.AnalyticsTracker
import app.init.LocalizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess

class TaxiViewModel(
    @JvmField val navigator: NavigationChannel,
    val requestRunner: DispatchAdapter,
    val api: PageRepository,
    val analytics: AnalyticsTracker,
    val resources: LocationRepository,
    val mapController: MapController,
    val locationProvider: LocalizationManager,
    val errorReporter: ErrorReporter
) {

    val selectedClassId = MutableStateFlow<Int?>(null)
    val requestResult = MutableStateFlow<TaxiClassesResponseSuccess?>(null)
    /**
     * Read-only view of requestResult; taxiClasses exposes it under another name.
     */
    val _requestResult: StateFlow<TaxiClassesResponseSuccess?>  = requestResult.asStateFlow()
    val placesState = MutableStateFlow<List<Place>?>(null)
    val loadingState = MutableStateFlow<Boolean>(false)
    @JvmField val draft = MutableStateFlow<ScheduleSelection?>(null)
    val _draft :StateFlow<ScheduleSelection?> = draft.asStateFlow()
    val expandedState = MutableStateFlow(false)
    /**
     * The last job launched by getTaxiClasses; the next call and reset cancel it.
     */
    var requestJob: Job? = null

    /** The places of the ride being booked, under the home screen's name. */
    val places: StateFlow<List<Place>?> get() = placesState

    /** The classes offered for them. */
    val taxiClasses: StateFlow<TaxiClassesResponseSuccess?> get() = _requestResult

    /** The rider's location. */
    val locationRepository: LocationRepository get() = resources

   /**
    * Re-emits whenever any of the five flows changes, passing their latest values to
    * TaxiStateCombiner, whose result may be null.
    */
   val uiState = combine(
        requestResult,
        placesState,
        loadingState,
        selectedClassId,
        draft,
        TaxiStateCombiner(null) as suspend (Any?, Any?, Any?, Any?, Any?) -> RequestRide?
    )

    /** The booking step of the home (classes offered for the chosen places), null before. */
    val requestState get() = uiState

    /**
     * Defaults are read at call time, so scheduleTime is whatever draft holds when the call is
     * made; the submit step and the response handler both get the same places and schedule.
     */
    fun getTaxiClasses(
        scope: CoroutineScope,
        updatedPlaces: List<Place>,
        scheduleTime: ScheduleSelection? = draft.value,
        isSchedulable: Boolean? = null,
        onStart: () -> Unit = ViewModelAction(this, 0),
        onSessionExpired: () -> Unit = {},
        onDeposited: () -> Unit = {},
    ) {
        // Cancelling first keeps the stored job pointing only at the newest request.
        requestJob?.cancel()
        // On failure, the loading flag is cleared and onDeposited is called; FlagSetter(this, 1)
        // runs as the finally step whether the request succeeds or fails.
        requestJob = requestRunner.launchWithDefaults(
            scope,
            { onStart() },
            RideRequestSubmitter(this, updatedPlaces, scheduleTime, isSchedulable),
            ClassesResponseHandler2(this, scheduleTime, updatedPlaces, onSessionExpired, null) as suspend (Any?) -> Any?,
            onFailure = { loadingState.value = false; onDeposited(); false },
            onFinally = FlagSetter(this, 1),
        )
    }

    fun applyClasses(updatedPlaces: List<Place>, result: TaxiClassesResponseSuccess) {
        placesState.value = updatedPlaces
        val classes = result.classes
        val selectedId = selectedClassId.value
        // A selection is kept only if its id is still among the returned classes; e.g. selected 3
        // with classes 1, 3, 5 stays 3, with classes 1, 5 it becomes 1, and with no classes it
        // becomes null.
        if (selectedId != null && classes.any { it.id == selectedId }) {
            // Keep selection if still valid
        } else {
            // Otherwise the first class is picked; with no class, none is selected.
            selectedClassId.value = classes.firstOrNull()?.id
        }
        // The response's selected payment method is posted to homeRoute on every applied result.
        navigator.setResult(
            "SelectedPaymentMethodResult",
            "homeRoute",
            result.selectedPaymentMethod
        )

        // Assigned after the places and the selection, so uiState's latest value pairs the new
        // result with both of them.
        requestResult.value = result
    }

    /**
     * The job is cancelled before the flows are cleared; expandedState is reset along with the
     * booking data.
     */
    fun reset() {
        requestJob?.cancel()
        selectedClassId.value = null
        requestResult.value = null
        loadingState.value = false
        placesState.value = null
        draft.value = null
        expandedState.value = false
    }
}
