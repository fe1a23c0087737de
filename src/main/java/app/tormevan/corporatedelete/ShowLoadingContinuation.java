/*
 * A one-argument suspend step for DeleteCorporateAccountViewModel that sets loadingState to true
 * before the delete request. Each invoke makes a fresh instance through create and runs its body
 * once with Unit as the resumed result, so a run leaves no state on the original object.
 */
package app.tormevan.corporatedelete;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShowLoadingContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final DeleteCorporateAccountViewModel viewModel;
    public ShowLoadingContinuation(DeleteCorporateAccountViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShowLoadingContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The only argument is the continuation, so no input value reaches the body.
        return ((ShowLoadingContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        MutableStateFlow mutableStateFlow = this.viewModel.loadingState;
        Boolean boolValue = true;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boolValue);
        // Unit is returned here, while the error step returns Boolean false.
        return Unit.INSTANCE;
    }
}
