/*
 * A single-argument coroutine that sets the TaxiViewModel's loading state to true. It only ever
 * writes true and reads nothing else.
 */
package app.maps.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

public final class SetFlagAction extends SuspendLambda implements Function1<Object, Object> {

    public final TaxiViewModel presenter;

    public SetFlagAction(TaxiViewModel p0, Continuation p1) {
        super(1, p1);
        this.presenter = p0;
    }

    @Override
    public final Continuation create(Continuation p1) {
        return new SetFlagAction(this.presenter, p1);
    }

    @Override
    public final Object invoke(Object p1) {
        var v0 = (SetFlagAction)this.create((Continuation) p1);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = presenter.getLoadingState();
        v0.setValue(true);
        return Unit.INSTANCE;
    }

}
