/*
 * Holds the ride screen's view state and starts ride actions. Two boolean flows, loading and
 * processing, are each exposed read-only and merged by BooleanOrCombiner into combinedState, which
 * is true while either flag is set. A third flow carries end-ride arguments and starts at null.
 * startReservation gives DispatchAdapter several steps that share this view model, among them
 * ShowSheetAction, which raises the processing flag. openCynoRia turns its arguments into a route
 * string and navigates there.
 */
package app.ride;

import android.location.Location;

import androidx.lifecycle.ViewModel;

import app.DispatchAdapter;
import app.init.AppSettingsManager;
import app.multiplex.StateFlowWrapper;
import app.navigation3.NavigateToCommand;
import app.navigation3.NavigationChannel;
import app.vehicle.api.VehicleRideRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.squareup.moshi.Moshi;
import app.location.LocationRepository;
import androidx.navigation.NavOptions;
import app.parse.StringsKt;

import java.net.URLEncoder;

import tormevan.app.ui.screens.cynoria.CynoRiaArgs;

public final class RideViewModel extends ViewModel {
    public final AppSettingsManager analytics;
    public final DispatchAdapter vehicleActions;
    public final Flow combinedState;
    public final LocationRepository locationSource;
    /**
     * Writable loading flag; loadingState is its read-only view, and ShowPanelAction sets it to
     * true.
     */
    public final MutableStateFlow loadingFlag;
    public final StateFlow loadingState;
    public final NavigationChannel navigator;
    public final StateFlowWrapper resourceProvider;
    public final MutableStateFlow processingFlag;
    public final StateFlow processingState;
    /** The analytics delegate of the dependency graph (app.multiplex.TaggedDelegate); not used here. */
    public final Object settings;
    public final MutableStateFlow vehicleFlag;
    public final StateFlow vehicleState;
    public final VehicleRideRepository zoneRepository;

    public RideViewModel(
            final NavigationChannel navigator,
            final DispatchAdapter vehicleActions,
            final LocationRepository locationSource,
            final VehicleRideRepository zoneRepository,
            final StateFlowWrapper resourceProvider,
            final Object settings,
            final AppSettingsManager analytics
    ) {
        this.navigator = navigator;
        this.vehicleActions = vehicleActions;
        this.locationSource = locationSource;
        this.zoneRepository = zoneRepository;
        this.resourceProvider = resourceProvider;
        this.settings = settings;
        this.analytics = analytics;
        // Both flags start false, so combinedState first reports not busy.
        final MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(false);
        this.loadingFlag = loadingFlow;
        this.loadingState = FlowKt.asStateFlow(loadingFlow);
        final MutableStateFlow processingFlow = StateFlowKt.MutableStateFlow(false);
        this.processingFlag = processingFlow;
        this.processingState = FlowKt.asStateFlow(processingFlow);
        // Example: loading false and processing true gives true; combinedState holds false only
        // when both flags are false.
        this.combinedState = FlowKt.combine(
                this.loadingState,
                this.processingState,
                new BooleanOrCombiner(3, null)
        );
        // Starts at null; onParkingWarningDismiss puts it back to null.
        final MutableStateFlow vehicleFlow = StateFlowKt.MutableStateFlow(null);
        this.vehicleFlag = vehicleFlow;
        this.vehicleState = FlowKt.asStateFlow(vehicleFlow);
    }

    /**
     * An ended ride that waits for the rider to accept paid parking (the end-ride check parks it in
     * vehicleFlag); the home map shows the paid parking warning while it is set.
     */
    public StateFlow<tormevan.app.ui.screens.endride.EndRideArgs> getEndRideArgs() {
        return vehicleState;
    }

    /** The paid parking warning was closed. */
    public void onParkingWarningDismiss() {
        vehicleFlag.setValue(null);
    }

    private boolean homeRouteObserved;

    /**
     * Follows, once, the results that other screens leave for the home route: an end-ride event
     * (the insufficient-funds screen's way back) asks again whether the ride may end.
     */
    public void observeHomeRoute() {
        // The flag makes the call idempotent: the second and later calls return before launching
        // anything, so a single HomeRouteCoroutine is started per view model.
        if (homeRouteObserved) return;
        homeRouteObserved = true;
        tg.C_2.z(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new HomeRouteCoroutine(this, null), 3);
    }

    public StateFlow getVehicleState() {
        return this.vehicleState;
    }

    public void openCynoRia(final CynoRiaArgs args) {
        try {
            // A new Moshi instance is built on each call, and the args are serialized to JSON with
            // the adapter for their class.
            Moshi moshi = new Moshi.Builder().build();
            String json = moshi.adapter(CynoRiaArgs.class).toJson(args);
            // Percent signs are escaped before plus signs, so the percent in %2B is not escaped a
            // second time. URLEncoder then encodes the whole string, escapes included. Example: a
            // JSON value 1+2 becomes 1%2B2 and then 1%252B2.
            String encoded = URLEncoder.encode(
                    StringsKt.replace(
                            StringsKt.replace(
                                    json,
                                    "%",
                                    "%25"
                            ),
                            "+",
                            "%2B"
                    ),
                    "utf-8"
            );
            // The encoded JSON fills the single placeholder of the route template.
            String route = StringsKt.replace(
                    "cynoRiaRoute/{argumentPlaceholder}",
                    "{argumentPlaceholder}",
                    encoded
            );
            NavigateToCommand command = new NavigateToCommand(route, new NavOptions(true, false, -1, false, false, -1, -1, -1, -1), null);
            this.navigator.navigate(command);
        } catch (Throwable thrown) {
            // URLEncoder.encode with a charset name declares the checked
            // UnsupportedEncodingException; through sneakyThrow any throwable leaves unchanged,
            // and the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the latest location once, at call time, and passes it on even when it is null.
     * vehicleId goes both to the location-sending step and to the response handler.
     */
    public void startReservation(final CoroutineScope scope, final int vehicleId, final boolean checkConditionBeforeAction) {
        final Location location = (Location) this.locationSource.getLatestLocation().getValue();
        // Mask 16: the fifth argument takes its default value.
        DispatchAdapter.launchWithDefaults(
                this.vehicleActions,
                scope,
                new ShowSheetAction(this, null),
                new SendLocationLambda(this, vehicleId, location),
                new EndRideResponseHandler(this, vehicleId, checkConditionBeforeAction),
                null,
                new ClearFlagAction(0, this),
                16
        );
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates.
        // The RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
