/*
 * A two-argument suspend step for DeleteCorporateAccountViewModel that takes a Throwable and sets
 * the view model's loadingState to false. invoke builds a fresh copy bound to the new continuation
 * through create and runs its body once; the throwable itself is never stored or read.
 */
package app.tormevan.corporatedelete;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class HideLoadingOnErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeleteCorporateAccountViewModel viewModel;
    public HideLoadingOnErrorContinuation(DeleteCorporateAccountViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingOnErrorContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable, so a value of any other type fails here with
        // ClassCastException.
        return ((HideLoadingOnErrorContinuation) create(
                (Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        MutableStateFlow mutableStateFlow = this.viewModel.loadingState;
        Boolean boolValue = false;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boolValue);
        // The Boolean false is returned, not Unit.
        return boolValue;
    }
}
