/*
 * Error callback that ignores its Throwable and asks the view model to run a StateUpdateLambda
 * built with false and 2. Each invoke builds a fresh copy through create and runs invokeSuspend
 * synchronously, and both methods return Boolean.FALSE.
 */
package app.phoneconfirmation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;


import app.camera.compose.ResultUtils;

public final class ErrorResetHandler extends SuspendLambda implements BinaryFunction {
    public final PhoneConfirmationViewModel viewModel;

    public ErrorResetHandler(PhoneConfirmationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object error, Continuation completion) {
        return new ErrorResetHandler(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        ErrorResetHandler handler = (ErrorResetHandler) create((Throwable) error, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PhoneConfirmationViewModel viewModel = this.viewModel;
        // getClass() throws NullPointerException if the view model is null, so runAction is never
        // reached in that case.
        viewModel.getClass();
        // ResetStateHandler makes the same call with true in place of false.
        viewModel.runAction(null, new StateUpdateLambda(false, 2));
        return Boolean.FALSE;
    }
}
