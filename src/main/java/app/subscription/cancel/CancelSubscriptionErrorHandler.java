package app.subscription.cancel;

import lang.Unit;

import coroutines.SuspendLambda;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import flow.MutableStateFlow;

/**
 * Clears the loading flag when cancellation fails so the screen can be used again.
 */
public final class CancelSubscriptionErrorHandler extends SuspendLambda implements BinaryFunction {

    public final CancelSubscriptionViewModel viewModel;

    public CancelSubscriptionErrorHandler(CancelSubscriptionViewModel viewModel, continuation.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public continuation.Continuation create(Object p1, continuation.Continuation completion) {
        return new CancelSubscriptionErrorHandler(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The throwable is cast but not kept; its details are not shown to the user here.
        return ((CancelSubscriptionErrorHandler) create((Throwable) p1, (continuation.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        MutableStateFlow loading = viewModel.loading;
        Boolean flag = Boolean.FALSE;
        loading.getClass();
        loading.updateState(null, flag);
        // Returns false rather than Unit; the caller may read this as the error not being
        // consumed.
        return Boolean.FALSE;
    }
}
