/*
 * Error callback that ignores the Throwable it receives and clears the view model's resend-loading
 * flag. invoke builds a fresh copy through create and runs it at once, and both invoke and
 * invokeSuspend return Boolean.FALSE.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;

public final class ErrorLogHandler extends SuspendLambda implements BinaryFunction {
    public final PhoneConfirmationViewModel viewModel;

    public ErrorLogHandler(PhoneConfirmationViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object error, Continuation completion) {
        return new ErrorLogHandler(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        ErrorLogHandler handler = (ErrorLogHandler) create((Throwable) error, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        // FALSE is returned whatever the error was, and the value from invokeSuspend is discarded.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PhoneConfirmationViewModel.setResendLoading(this.viewModel, false);
        return Boolean.FALSE;
    }
}
