/*
 * A two-argument suspend lambda fired with Unit. Each invoke makes a new handler for the same view
 * model and runs it once, setting pauseState to true and sending a paused VehiclePauseUpdate under
 * VehiclePauseStateUpdatedResult to homeRoute.
 */
package cynoria;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.map.VehiclePauseUpdate;

/** Marks the vehicle as paused and reports the new pause state to the home route. */
public final class PauseStateOnHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CynoRiaViewModel viewModel;

    public PauseStateOnHandler(CynoRiaViewModel cynoRiaViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cynoRiaViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The Unit argument carries nothing, so it is not kept.
        return new PauseStateOnHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PauseStateOnHandler) create((Unit) obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.viewModel.pauseState.setValue(Boolean.TRUE);
        // Uses the same result key and route as the success branch of ContinueRideResultHandler,
        // with true instead of false.
        this.viewModel.navigator.setResult("VehiclePauseStateUpdatedResult", "homeRoute", new VehiclePauseUpdate(this.viewModel.args.getVehicleId(), true));
        return Unit.INSTANCE;
    }
}
