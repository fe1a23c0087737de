package app.subscription.cancel;

import lang.Unit;

import coroutines.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import flow.MutableStateFlow;

/**
 * Marks cancellation as in progress by setting the loading flag before the cancel request runs.
 */
public final class SubscriptionCancelLoadingSetter extends SuspendLambda implements Function1 {

    public final CancelSubscriptionViewModel viewModel;

    public SubscriptionCancelLoadingSetter(CancelSubscriptionViewModel viewModel, continuation.Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public continuation.Continuation create(continuation.Continuation completion) {
        return new SubscriptionCancelLoadingSetter(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((SubscriptionCancelLoadingSetter) create((continuation.Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        MutableStateFlow loading = viewModel.loading;
        Boolean flag = Boolean.TRUE;
        loading.getClass();
        // Only ever sets true; CancelSubscriptionErrorHandler is the shown path that sets it back
        // to false.
        loading.updateState(null, flag);
        return Unit.INSTANCE;
    }
}
