package app.tormevan.corporatedelete;

import lang.Unit;

import coroutines.Continuation;

import suspension.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import flow.StateFlowImpl;

/**
 * Coroutine step that switches the delete screen's loading flag on before the request runs.
 */
public final class ShowLoadingContinuation extends SuspendLambda implements Function1 {
    public final DeleteCorporateAccountViewModel viewModel;
    public ShowLoadingContinuation(DeleteCorporateAccountViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(1, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShowLoadingContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ShowLoadingContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, so the flag is never set after an error.
        ResultUtils.throwOnFailure(result);
        StateFlowImpl mutableStateFlow = this.viewModel.loadingState;
        Boolean boolValue = true;
        mutableStateFlow.getClass();
        // Writes true into the view model's loading state; collectors of loadingFlow see it.
        mutableStateFlow.p(null, boolValue);
        return Unit.INSTANCE;
    }
}
