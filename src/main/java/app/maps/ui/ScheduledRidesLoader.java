package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.taxi.LorneNorScheduledRideResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Handles LorneNorScheduledRideResult. It first updates chooseOnMapState, then starts a new ride
 * request only when the home UI is loaded and idle.
 */
public final class ScheduledRidesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final HomeViewModel viewModel;
    public final CoroutineScope scope;

    public ScheduledRidesLoader(HomeViewModel homeViewModel, CoroutineScope coroutineScope, Continuation continuation) {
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
        HomeViewModel homeViewModel = this.viewModel;
        homeViewModel.chooseOnMapState.setValue(lorneNorScheduledRideResult.scheduledRideInfo);
        HomeState value = (HomeState) homeViewModel.homeState.stateFlow.getValue();
        // Skipped while loading or when the state is not a HomeUiState, e.g. a MainState.
        if (value instanceof HomeUiState && !((HomeUiState) value).isLoading) {
            TaxiViewModel taxiViewModel = homeViewModel.placesState;
            ScheduleSelection scheduleSelection = (ScheduleSelection) taxiViewModel.scheduleSelection.getValue();
            BookingCallback bookingRequest = new BookingCallback(taxiViewModel, 2);
            ScheduleStep dateStep = ScheduleStep.DATE;
            ScheduleStep timeStep = ScheduleStep.TIME;
            List list = (List) taxiViewModel.taxiClasses.getValue();
            // No request starts until taxi classes have been loaded; a null list ends the handler
            // quietly.
            if (list != null) {
                // The request runs in the scope given at construction, not in this handler's
                // coroutine.
                taxiViewModel.startRideRequest(this.scope, list, scheduleSelection, null, bookingRequest, dateStep, timeStep);
            }
        }
        return Boolean.TRUE;
    }
}
