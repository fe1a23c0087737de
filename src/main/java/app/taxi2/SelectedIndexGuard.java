/*
 * Normalises the where-to-go index state. A negative value is replaced by the index of the last
 * waypoint; a value of zero or more is left as it is.
 */
package app.taxi2;

import base.Unit;
import continuation.Continuation;
import coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import lambdas.SuspendLambda;
import app.camera.compose.ResultUtils;

public final class SelectedIndexGuard extends SuspendLambda implements BinaryFunction {

    public final WhereToGoViewModel viewModel;

    public SelectedIndexGuard(WhereToGoViewModel p0, Continuation p1) {
        super(2, p1);
        this.viewModel = p0;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new SelectedIndexGuard(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (SelectedIndexGuard)this.create((CoroutineScope)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = viewModel.indexState;

        // a negative index falls back to the last waypoint
        if (((Number)v0.getValue()).intValue() < 0) {
            // Example: with three waypoints, an index of -1 becomes 2. With no waypoints it
            // becomes -1 again and stays negative.
            v0.updateValue(null, viewModel.getWaypoints().size()-1);
        }

        return Unit.INSTANCE;
    }

}
