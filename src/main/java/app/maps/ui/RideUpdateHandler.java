/*
 * Result handler that copies the scheduled ride info from a TaxiScheduledRidesResult into the view
 * model's scheduledRideInfo state. create stores the delivered result in the new instance, and
 * invokeSuspend reads it from there.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import Ii.TaxiScheduledRidesResult;

public final class RideUpdateHandler extends SuspendLambda implements BinaryFunction {
    /**
     * Delivered result, set by create; a value of any other type makes the cast in invokeSuspend
     * throw ClassCastException.
     */
    public Object result;
    public final TaxiMapViewModel viewModel;

    public RideUpdateHandler(TaxiMapViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((RideUpdateHandler) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // Always true, even though the body's own return value is discarded.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RideUpdateHandler rideUpdateHandler = new RideUpdateHandler(this.viewModel, continuation);
        rideUpdateHandler.result = obj;
        return rideUpdateHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        TaxiScheduledRidesResult taxiScheduledRidesResult = (TaxiScheduledRidesResult) this.result;
        this.viewModel.getScheduledRideInfo().setValue(taxiScheduledRidesResult.getScheduledRideInfo());
        return Boolean.TRUE;
    }
}
