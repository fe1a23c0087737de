/*
 * A single-argument coroutine that writes true into the where-to-go view model's chooseOnMapState.
 * It reads no state, so running it twice leaves the same result.
 */
package app.taxi2;

import base.Unit;
import continuation.Continuation;
import lambdas.SuspendLambda;
import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

public final class ResetFlagAction extends SuspendLambda implements Function1 {

    public final WhereToGoViewModel viewModel;

    public ResetFlagAction(WhereToGoViewModel p0, Continuation p1) {
        super(1, p1);
        this.viewModel = p0;
    }

    @Override
    public final Continuation create(Continuation p1) {
        return new ResetFlagAction(this.viewModel, p1);
    }

    @Override
    public final Object invoke(Object p1) {
        var v0 = (ResetFlagAction)this.create((Continuation)p1);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = viewModel.chooseOnMapState;
        v0.updateValue(null, true);
        return Unit.INSTANCE;
    }

}
