/*
 * Result handler for scheduled ride results that may also trigger a new taxi class request. create
 * stores the delivered result, while the view model and scope come from construction and are
 * copied to each instance.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.taxi.LorneNorScheduledRideResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Handles LorneNorScheduledRideResult. It first updates scheduledRideInfo, then starts a new ride
 * request only when the home UI is loaded and idle.
 */
public final class ScheduledRidesLoader extends SuspendLambda implements BinaryFunction {
    public Object result;
    public final TaxiMapViewModel viewModel;
    public final CoroutineScope scope;

    public ScheduledRidesLoader(TaxiMapViewModel homeViewModel, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScheduledRidesLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScheduledRidesLoader scheduledRidesLoader = new ScheduledRidesLoader(this.viewModel, this.scope, continuation);
        scheduledRidesLoader.result = obj;
        return scheduledRidesLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        LorneNorScheduledRideResult lorneNorScheduledRideResult = (LorneNorScheduledRideResult) this.result;
        TaxiMapViewModel homeViewModel = this.viewModel;
        // scheduledRideInfo is updated before the state check, so it changes even when no request
        // follows.
        homeViewModel.getScheduledRideInfo().setValue(lorneNorScheduledRideResult.getScheduledRideInfo());
        HomeState value = (HomeState) homeViewModel.getMapStateFlow().getValue();
        // Example: a MainState, or a RequestRide with requestRideLoading true, leaves only the
        // info update done.
        if (value instanceof RequestRide && !((RequestRide) value).getRequestRideLoading()) {
            TaxiViewModel taxiViewModel = homeViewModel.taxiViewModel;
            // The current draft supplies the schedule selection; the cast throws
            // ClassCastException if the draft holds another type.
            ScheduleSelection scheduleSelection = (ScheduleSelection) taxiViewModel.draft.getValue();
            FlagSetter bookingRequest = new FlagSetter(taxiViewModel, 2);
            // Both step callbacks do nothing and return Unit.
            Function0<Unit> dateStep = () -> Unit.INSTANCE;
            Function0<Unit> timeStep = () -> Unit.INSTANCE;
            List list = (List) taxiViewModel.getPlacesState().getValue();
            // No request starts until places have been chosen; a null list ends the handler
            // quietly.
            if (list != null) {
                // The request runs with the loader's scope, the chosen places, the selection,
                // null, the FlagSetter and the two no-op steps.
                taxiViewModel.getTaxiClasses(this.scope, list, scheduleSelection, null, bookingRequest, dateStep, timeStep);
            }
        }
        return Boolean.TRUE;
    }
}
