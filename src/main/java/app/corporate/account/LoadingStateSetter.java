/*
 * One-argument suspend lambda, taking only a continuation, that sets the view model's isSaving
 * flow to true and returns Unit.
 */
package app.corporate.account;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadingStateSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {

    public final CorporateAccountViewModel viewModel;

    public LoadingStateSetter(CorporateAccountViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new LoadingStateSetter(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1) {
        // Each call builds a fresh instance with the given continuation and returns
        // invokeSuspend's result directly.
        return ((LoadingStateSetter) create((kotlin.coroutines.Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        MutableStateFlow isSaving = viewModel.isSaving;
        Boolean flag = Boolean.TRUE;
        // getClass() throws NullPointerException before the write if isSaving is null.
        isSaving.getClass();
        isSaving.setValue(flag);
        return Unit.INSTANCE;
    }
}
