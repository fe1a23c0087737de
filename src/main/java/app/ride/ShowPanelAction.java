/*
 * One-argument suspend lambda that takes only a continuation, raises RideViewModel's loading flag
 * and returns Unit without suspending.
 */
package app.ride;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class ShowPanelAction extends SuspendLambda implements Function1<Object, Object> {
    public final RideViewModel viewModel;

    public ShowPanelAction(final RideViewModel viewModel, final Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(final Continuation completion) {
        return new ShowPanelAction(this.viewModel, completion);
    }

    @Override
    public Object invoke(final Object p0) {
        return ((ShowPanelAction) this.create((Continuation) p0)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        // Because combinedState ORs loading with processing, this makes combinedState true;
        // nothing in this class sets the flag back to false.
        this.viewModel.loadingFlag.setValue(true);
        return Unit.INSTANCE;
    }
}
