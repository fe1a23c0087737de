/*
 * Coroutine body that, once started in a scope, listens for results sent back to the scheduled
 * rides route on behalf of the view model. It is a two-argument suspend lambda. create binds a new
 * copy to the scope it is given, and invoke builds that copy and runs its body at once. The body
 * launches the result collection into that same scope, so the listening lasts as long as the scope
 * does.
 */
package Ii;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;

import app.ui.selectors.HomeResultType;

import coroutines.internal.SuspendLambda;

public final class CancelScheduledRideCollector extends SuspendLambda implements BinaryFunction {
    public Object scope;
    public final CancelTaxiBookingViewModel viewModel;

    public CancelScheduledRideCollector(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CancelScheduledRideCollector collector = new CancelScheduledRideCollector(this.viewModel, continuation);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh instance, so the scope field of this shared object is never
        // overwritten.
        CancelScheduledRideCollector collector = (CancelScheduledRideCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends itself; it only launches work into the scope, so invoke can
        // return Unit straight away.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        CancelTaxiBookingViewModel viewModel = this.viewModel;
        // Each LorneNorScheduledRideResult on this route goes to ScheduledRideAppender, which
        // records the cancelled ride id.
        ThrowableUtils.launchInScope(viewModel.router.observeResults("taxiScheduledRidesRoute"), HomeResultType.LorneNorScheduledRideResult, scope, new ScheduledRideAppender(viewModel, null));
        return Unit.INSTANCE;
    }
}
