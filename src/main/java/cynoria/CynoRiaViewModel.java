package cynoria;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.net.URLDecoder;

import com.squareup.moshi.Moshi;

import app.location.LocationRepository;

import app.multiplex.StateFlowWrapper;

import app.navigation3.NavigationChannel;

import payment.ErrorReporter;

import tormevan.app.ui.screens.cynoria.CynoRiaArgs;
import tormevan.app.ui.screens.cynoria.CynoRiaUiEvent;

import app.vehicle.api.Reservation;

import app.vehicle.api.VehicleRideRepository;

/** View model of the more vehicle actions screen, holding its pause and ring state. */
public final class CynoRiaViewModel extends ViewModel {

    public final CynoRiaArgs args;
    public final VehicleRideRepository vehicleRepository;
    public final NavigationChannel navigator;
    public final StateFlowWrapper preferences;
    public final DispatchAdapter resources;
    public final LocationRepository analytics;
    public final ErrorReporter errorReporter;
    /**
     * Writable pause flag, seeded from the navigation args.
     */
    public final MutableStateFlow pauseState;
    public final StateFlow pauseStateFlow;
    /**
     * Shared repository reservation stream; null until the first value arrives.
     */
    public final StateFlow ringStatus;
    public final StateFlow ringStateFlow;
    public final MutableStateFlow ringState;
    /** True while a ring request runs, for the ring row's progress. */
    public final StateFlow<Boolean> ringInProgress;

    public CynoRiaViewModel(
            SavedStateHandle savedStateHandle,
            NavigationChannel navigator,
            VehicleRideRepository vehicleRepository,
            StateFlowWrapper preferences,
            DispatchAdapter resources,
            LocationRepository analytics,
            ErrorReporter errorReporter
    ) {
        // Checked exceptions below are passed on without being declared.
        try {
            // Fields are assigned before parsing so every final field is set on the normal path.
            this.navigator = navigator;
            this.vehicleRepository = vehicleRepository;
            this.preferences = preferences;
            this.resources = resources;
            this.analytics = analytics;
            this.errorReporter = errorReporter;

            // The screen args arrive as URL-encoded JSON under this key; a missing key fails
            // construction.
            String argumentPlaceholder = (String) savedStateHandle.get("argumentPlaceholder");
            if (argumentPlaceholder == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // Must decode before parsing, or escaped characters break the JSON.
            argumentPlaceholder = URLDecoder.decode(argumentPlaceholder, "utf-8");
            this.args = (CynoRiaArgs) new Moshi.Builder().build().adapter(CynoRiaArgs.class).fromJson(argumentPlaceholder);

            pauseState = StateFlowKt.MutableStateFlow(this.args.getPaused());
            pauseStateFlow = FlowKt.asStateFlow(pauseState);
            // Keeps the upstream alive 5000 ms after the last subscriber leaves, so brief gaps do
            // not restart it.
            ringStatus = FlowKt.stateIn(vehicleRepository.reservationFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
            // Ring state starts empty; handlers later write reset or dismiss actions into it.
            ringState = StateFlowKt.MutableStateFlow(null);
            ringStateFlow = FlowKt.asStateFlow(ringState);
            ringInProgress = CynoRiaActions.ringInProgress(ringState, ViewModelKt.getViewModelScope(this));
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /** The action in progress (a {@link Marker}), null when none: the ring state under the name its steps use. */
    public final MutableStateFlow getActionInProgress() {
        return ringState;
    }

    /** The vehicle's reservation while it lasts (null: none), for the reserve row. */
    @SuppressWarnings("unchecked")
    public final StateFlow<Reservation> getReservation() {
        return (StateFlow<Reservation>) ringStatus;
    }

    /** The last action's marker, for the screen. */
    @SuppressWarnings("unchecked")
    public final StateFlow<Marker> getMarker() {
        return (StateFlow<Marker>) ringStateFlow;
    }

    /** Runs what the rider does on the sheet (close, reserve, ring): {@link CynoRiaActions}. */
    public final void onUiEvent(CynoRiaUiEvent event) {
        CynoRiaActions.onUiEvent(this, event);
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
