package cynoria;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;

import flow.CoroutineRunner;
import flow.ReadonlyStateHolder;
import flow.SharingPolicy;
import flow.StateHolder;

import java.net.URLDecoder;

import json.ArgumentCollector;
import json.JsonConverter;

import location.LocationRepository;

import app.multiplex.StateFlowWrapper;

import app.navigation3.NavigationChannel;

import payment.ErrorReporter;

import tormevan.app.ui.screens.cynoria.CynoRiaArgs;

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
    public final StateHolder pauseState;
    public final ReadonlyStateHolder pauseStateFlow;
    /**
     * Shared repository reservation stream; null until the first value arrives.
     */
    public final ReadonlyStateHolder ringStatus;
    public final ReadonlyStateHolder ringStateFlow;
    public final StateHolder ringState;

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
            String argumentPlaceholder = savedStateHandle.get("argumentPlaceholder");
            if (argumentPlaceholder == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // Must decode before parsing, or escaped characters break the JSON.
            argumentPlaceholder = URLDecoder.decode(argumentPlaceholder, "utf-8");
            this.args = (CynoRiaArgs) new JsonConverter(new ArgumentCollector(0)).adapter(CynoRiaArgs.class).fromJson(argumentPlaceholder);

            pauseState = CoroutineRunner.createMutableState(this.args.paused);
            pauseStateFlow = new ReadonlyStateHolder(pauseState);
            // Keeps the upstream alive 5000 ms after the last subscriber leaves, so brief gaps do
            // not restart it.
            ringStatus = CoroutineRunner.stateIn(vehicleRepository.reservationFlow, ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), null);
            // Ring state starts empty; handlers later write reset or dismiss actions into it.
            ringState = CoroutineRunner.createMutableState(null);
            ringStateFlow = new ReadonlyStateHolder(ringState);
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
