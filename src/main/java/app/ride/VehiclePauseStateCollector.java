/*
 * Applies each vehicle pause update sent back to the home route to the current ride fetcher held
 * by RideViewModel2. invoke runs the body at once on a fresh copy holding the update.
 */
package app.ride;

import app.cache3.Fetcher;
import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.map.VehiclePauseUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VehiclePauseStateCollector extends SuspendLambda implements BinaryFunction {
    public Object L$0;
    public final RideViewModel2 this$0;

    public VehiclePauseStateCollector(RideViewModel2 rideViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = rideViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VehiclePauseStateCollector vehiclePauseStateCollector = new VehiclePauseStateCollector(this.this$0, continuation);
        vehiclePauseStateCollector.L$0 = obj;
        return vehiclePauseStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((VehiclePauseStateCollector) create((VehiclePauseUpdate) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // TRUE is returned even when the update was dropped.
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        VehiclePauseUpdate vehiclePauseUpdate = (VehiclePauseUpdate) this.L$0;
        // The fetcher is read when the update arrives, so the update goes to whichever ride
        // request is current at that moment.
        Fetcher fetcher = (Fetcher) this.this$0.rideRequestFlow.getValue();
        // With no ride fetcher yet, the update is dropped and is not kept for later.
        if (fetcher != null) {
            // The ride shows the update at once and is fetched again.
            RideViewModel2.applyPauseUpdate(fetcher, vehiclePauseUpdate);
        }
        return Boolean.TRUE;
    }
}
