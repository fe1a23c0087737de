package app.tormevan.subscriptions;

import lang.Unit;

import coroutines.Continuation;

import suspension.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import flow.StateFlowImpl;

/**
 * Despite the name, this sets the subscription screen's isLoading flag to true before a request.
 */
public final class SetSubscribedTrueContinuation extends SuspendLambda implements Function1 {
    public final SubscriptionViewModel viewModel;
    public SetSubscribedTrueContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(1, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetSubscribedTrueContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SetSubscribedTrueContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        StateFlowImpl mutableStateFlow = this.viewModel.isLoading;
        Boolean boolValue = true;
        mutableStateFlow.getClass();
        // Same write pattern as the delete screen: null means no expected value, so the new value
        // always replaces the old.
        mutableStateFlow.p(null, boolValue);
        return Unit.INSTANCE;
    }
}
