/*
 * Suspend lambda whose only argument is the continuation. It sets RideViewModel's processing flag
 * to true and returns Unit at once. startReservation passes it to DispatchAdapter along with the
 * other reservation steps.
 */
package app.ride;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class ShowSheetAction extends SuspendLambda implements Function1<Object, Object> {
    public final RideViewModel viewModel;

    public ShowSheetAction(final RideViewModel viewModel, final Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(final Continuation completion) {
        return new ShowSheetAction(this.viewModel, completion);
    }

    @Override
    public Object invoke(final Object p0) {
        return ((ShowSheetAction) this.create((Continuation) p0)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        // A true processing flag makes combinedState true whatever the loading flag holds; this
        // class never clears it.
        this.viewModel.processingFlag.setValue(true);
        return Unit.INSTANCE;
    }
}
