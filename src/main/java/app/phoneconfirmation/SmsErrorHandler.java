/*
 * Error callback that ignores its Throwable and clears the view model's resend-loading flag.
 * VerifySmsCodeHandler passes it to launchWithDefaults after LoginResultHandler. invoke runs a
 * fresh copy built by create, and both methods return Boolean.FALSE.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;

public final class SmsErrorHandler extends SuspendLambda implements BinaryFunction {
    public final PhoneConfirmationViewModel viewModel;

    public SmsErrorHandler(PhoneConfirmationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object error, Continuation completion) {
        // The error argument is dropped, and only the view model carries over to the copy.
        return new SmsErrorHandler(viewModel, completion);
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        SmsErrorHandler handler = (SmsErrorHandler) create((Throwable) error, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PhoneConfirmationViewModel.setResendLoading(this.viewModel, false);
        return Boolean.FALSE;
    }
}
