package app.corporate.account;

import lang.Unit;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import flow.MutableStateFlow;

/**
 * Marks the corporate account as saving before a save request runs.
 */
public final class LoadingStateSetter extends coroutines.SuspendLambda implements Function1 {

    public final CorporateAccountViewModel viewModel;

    public LoadingStateSetter(CorporateAccountViewModel viewModel, continuation.Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public continuation.Continuation create(continuation.Continuation completion) {
        return new LoadingStateSetter(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1) {
        // Unlike the two-argument lambdas, the result of invokeSuspend is returned directly.
        return ((LoadingStateSetter) create((continuation.Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        MutableStateFlow isSaving = viewModel.isSaving;
        Boolean flag = Boolean.TRUE;
        isSaving.getClass();
        // Sets isSaving to true unconditionally; nothing here resets it, so another path must
        // clear it.
        isSaving.updateState(null, flag);
        return Unit.INSTANCE;
    }
}
