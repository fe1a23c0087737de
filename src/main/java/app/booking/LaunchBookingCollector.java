/*
 * Starts month loading for the calendar only when the current state has no months yet. create
 * keeps the coroutine scope it is given in value. invokeSuspend reads the view model's current
 * RentVehicleViewState and, when the months list is empty, hands a new LoadMonthsJob to tg.C_2.z
 * together with that scope.
 */
package app.booking;

import app.functional.BinaryFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;


public final class LaunchBookingCollector extends SuspendLambda implements BinaryFunction {

    public Object value;
    public final BookingExtendedViewModel viewModel;

    public LaunchBookingCollector(BookingExtendedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchBookingCollector launchBookingCollector = new LaunchBookingCollector(this.viewModel, continuation);
        launchBookingCollector.value = obj;
        return launchBookingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchBookingCollector launchBookingCollector = (LaunchBookingCollector)create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        launchBookingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope)value;
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        // Once any months are present, a later call does nothing, so months are not requested
        // again. The cast fails if the holder's value is not a RentVehicleViewState.
        if (((RentVehicleViewState)extendRentalViewModel.uiState.getValue()).getMonths().isEmpty()) {
            // Uses the scope captured in create, not the view-model scope.
            tg.C_2.z(coroutineScope, null, 0, new LoadMonthsJob(extendRentalViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
