/*
 * Two-argument suspend lambda that receives a coroutine scope and a continuation, ignores the
 * scope, and hands the captured block a new VehicleSelectionHandler bound to RideViewModel2.
 * create keeps the block and the view model and drops the value, so every run builds its own
 * handler. The lambda returns Unit without suspending.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import continuations.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import suspending.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class VehicleActionLambda2 extends SuspendLambda implements BinaryFunction {
    public final Function1 block;
    public final RideViewModel2 viewModel;

    public VehicleActionLambda2(final Function1 block, final RideViewModel2 viewModel, final Continuation completion) {
        super(2, completion);
        this.block = block;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(final Object value, final Continuation completion) {
        return new VehicleActionLambda2(this.block, this.viewModel, completion);
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return ((VehicleActionLambda2) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final VehicleSelectionHandler handler = new VehicleSelectionHandler(this.viewModel, 0);
        // block runs synchronously inside invokeSuspend, so any exception it throws propagates
        // straight out of invoke.
        this.block.invoke(handler);
        return Unit.INSTANCE;
    }
}
