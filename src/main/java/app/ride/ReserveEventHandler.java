/*
 * Turns an EndRideEvent into a reservation start on RideViewModel, for the scope captured at
 * construction. As a two-argument suspend lambda, invoke first calls create, which copies the view
 * model and scope into a new handler holding the event, and then runs it. The run reads vehicleId
 * and damageReportingEnabled, passes them to startReservation and returns true without suspending.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.map.EndRideEvent;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReserveEventHandler extends SuspendLambda implements BinaryFunction {
    public final CoroutineScope scope;
    public Object event;
    public final RideViewModel viewModel;

    public ReserveEventHandler(final RideViewModel viewModel, final CoroutineScope scope, final Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public Continuation create(final Object value, final Continuation completion) {
        final ReserveEventHandler handler = new ReserveEventHandler(this.viewModel, this.scope, completion);
        handler.event = value;
        return handler;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return ((ReserveEventHandler) this.create((EndRideEvent) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final EndRideEvent endRideCriteria = (EndRideEvent) this.event;
        final int vehicleId = endRideCriteria.vehicleId;
        final RideViewModel rideController = this.viewModel;
        final CoroutineScope coroutineScope = this.scope;
        final boolean damageReportingEnabled = endRideCriteria.damageReportingEnabled;
        // damageReportingEnabled becomes checkConditionBeforeAction, which startReservation
        // forwards only to its response handler, not to the location step.
        rideController.startReservation(coroutineScope, vehicleId, damageReportingEnabled);
        return true;
    }
}
