/*
 * One-argument suspend lambda, taking only a continuation, that sets the view model's loading flow
 * to true; onPositiveButtonClick passes it first among its handlers.
 */
package app.subscription.cancel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SubscriptionCancelLoadingSetter extends SuspendLambda implements Function1<Object, Object> {

    public final CancelSubscriptionViewModel viewModel;

    public SubscriptionCancelLoadingSetter(CancelSubscriptionViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new SubscriptionCancelLoadingSetter(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1) {
        // A fresh instance is created per call with the given continuation, and invokeSuspend's
        // Unit result is returned.
        return ((SubscriptionCancelLoadingSetter) create((kotlin.coroutines.Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        MutableStateFlow loading = viewModel.loading;
        Boolean flag = Boolean.TRUE;
        // getClass() throws NullPointerException before the write if loading is null.
        loading.getClass();
        loading.setValue(flag);
        return Unit.INSTANCE;
    }
}
