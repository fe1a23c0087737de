/*
 * Sets the view model's cancelInProgress flag to true; it is the first step that
 * CancelScheduledRideViewModel passes to launchWithDefaults. create makes a fresh copy bound to
 * the same view model for each run. invoke runs that copy at once and returns Unit whatever the
 * body returns.
 */
package app.taxi;

import app.camera.compose.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import coroutines.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

// Marks the cancellation as in progress.
public final class SetFlagLambda extends SuspendLambda implements Function1<Object, Object> {
    public final CancelScheduledRideViewModel viewModel;

    public SetFlagLambda(CancelScheduledRideViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetFlagLambda(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        SetFlagLambda lambda = (SetFlagLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the flag is touched.
        ResultUtils.rethrowFailure(obj);
        MutableStateFlow cancelInProgress = viewModel.cancelInProgress;
        Boolean bool = Boolean.TRUE;
        // getClass serves only as a null check on the flow before it is written.
        cancelInProgress.getClass();
        cancelInProgress.setValue(bool);
        return Unit.INSTANCE;
    }
}
