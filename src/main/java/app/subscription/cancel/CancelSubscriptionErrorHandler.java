/*
 * Suspend lambda taking a Throwable that ignores the error itself, sets the view model's loading
 * flow back to false and returns Boolean.FALSE.
 */
package app.subscription.cancel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CancelSubscriptionErrorHandler extends SuspendLambda implements BinaryFunction {

    public final CancelSubscriptionViewModel viewModel;

    public CancelSubscriptionErrorHandler(CancelSubscriptionViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation completion) {
        // The Throwable argument is dropped here; nothing in this handler reads it.
        return new CancelSubscriptionErrorHandler(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Throwable or the cast throws; invoke returns invokeSuspend's result, which
        // is Boolean.FALSE.
        return ((CancelSubscriptionErrorHandler) create((Throwable) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        MutableStateFlow loading = viewModel.loading;
        Boolean flag = Boolean.FALSE;
        loading.getClass();
        // Among the cancel handlers, only this one resets loading; CancelSubscriptionNavigator
        // leaves it true.
        loading.setValue(flag);
        return Boolean.FALSE;
    }
}
