/*
 * One-argument suspend block that sets the view model's cancel flag to TRUE. invoke builds a fresh
 * instance bound to the given continuation through create, runs invokeSuspend on it, and returns
 * Unit. onPositiveButtonClick passes it to DispatchAdapter as the step that raises the flag.
 */
package lornenor;

import app.camera.compose.ResultUtils;

import coroutines.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

public final class SetFlagLambda extends SuspendLambda implements Function1<Object, Object> {
    public final CancelTaxiRideViewModel viewModel;

    public SetFlagLambda(CancelTaxiRideViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetFlagLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a Continuation or null, or the cast throws.
        SetFlagLambda lambda = (SetFlagLambda) create((Continuation) p1);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultUtils.rethrowFailure($result);
        MutableStateFlow cancelFlow = this.viewModel.cancelFlow;
        Boolean flag = Boolean.TRUE;
        // While the flag is TRUE, onPositiveButtonClick ignores further clicks until its final
        // callback resets it.
        cancelFlow.setValue(flag);
        return Unit.INSTANCE;
    }
}
