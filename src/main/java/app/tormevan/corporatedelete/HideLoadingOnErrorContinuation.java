package app.tormevan.corporatedelete;

import lang.Unit;

import coroutines.Continuation;

import suspension.SuspendLambda;

import app.camera.compose.ResultUtils;
import functions.Function2;

import flow.StateFlowImpl;

/**
 * Error handler for the delete request; it only clears the loading flag and ignores the Throwable.
 */
public final class HideLoadingOnErrorContinuation extends SuspendLambda implements Function2 {
    public final DeleteCorporateAccountViewModel viewModel;
    public HideLoadingOnErrorContinuation(DeleteCorporateAccountViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingOnErrorContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingOnErrorContinuation) create(
                (Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        StateFlowImpl mutableStateFlow = this.viewModel.loadingState;
        Boolean boolValue = false;
        mutableStateFlow.getClass();
        mutableStateFlow.p(null, boolValue);
        // Returns false, the value just written, not Unit.
        return boolValue;
    }
}
