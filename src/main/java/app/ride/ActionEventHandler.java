/*
 * Handles an end-ride event by starting a reservation on the shared RideViewModel, as a suspend
 * lambda of two arguments: the event and a continuation. invoke first calls create, which builds a
 * fresh handler holding the same view model and scope plus the event, and then runs that copy at
 * once. The body never suspends, so each call finishes on the caller's stack and returns true.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.map.EndRideEvent;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActionEventHandler extends SuspendLambda implements BinaryFunction {
    public final CoroutineScope scope;
    public Object event;
    public final RideViewModel viewModel;

    public ActionEventHandler(final RideViewModel viewModel, final CoroutineScope scope, final Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public Continuation create(final Object value, final Continuation completion) {
        // A new instance per event leaves this handler's own event field untouched, so one event
        // never overwrites another's.
        final ActionEventHandler handler = new ActionEventHandler(this.viewModel, this.scope, completion);
        handler.event = value;
        return handler;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return ((ActionEventHandler) this.create((EndRideEvent) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final EndRideEvent endRideCriteria = (EndRideEvent) this.event;
        final int vehicleId = endRideCriteria.vehicleId;
        final RideViewModel rideController = this.viewModel;
        final CoroutineScope coroutineScope = this.scope;
        final boolean damageReportingEnabled = endRideCriteria.damageReportingEnabled;
        // damageReportingEnabled fills the checkConditionBeforeAction parameter, which
        // startReservation hands only to its response handler.
        rideController.startReservation(coroutineScope, vehicleId, damageReportingEnabled);
        return true;
    }
}
