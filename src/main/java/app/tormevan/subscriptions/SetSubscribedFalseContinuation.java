package app.tormevan.subscriptions;

import lang.Unit;

import coroutines.Continuation;

import suspension.SuspendLambda;

import app.camera.compose.ResultUtils;
import functions.Function2;

import flow.StateFlowImpl;

/**
 * Error handler that resets isLoading to false; the Throwable itself is ignored.
 */
public final class SetSubscribedFalseContinuation extends SuspendLambda implements Function2 {
    public final SubscriptionViewModel viewModel;
    public SetSubscribedFalseContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSubscribedFalseContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSubscribedFalseContinuation) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        StateFlowImpl mutableStateFlow = this.viewModel.isLoading;
        Boolean boolValue = false;
        mutableStateFlow.getClass();
        mutableStateFlow.p(null, boolValue);
        // Returns the written false, not Unit.
        return boolValue;
    }
}
