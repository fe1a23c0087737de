/*
 * Error callback that ignores its Throwable and sets the view model's resend-loading flag to
 * false, which undoes what ResendEnableHandler sets. invoke runs a fresh copy built by create and
 * returns Boolean.FALSE whatever invokeSuspend returns.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;

public final class ResendErrorHandler extends SuspendLambda implements BinaryFunction {
    public final PhoneConfirmationViewModel viewModel;

    public ResendErrorHandler(PhoneConfirmationViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object error, Continuation completion) {
        return new ResendErrorHandler(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        ResendErrorHandler handler = (ResendErrorHandler) create((Throwable) error, (Continuation) completion);
        // Unit.INSTANCE is passed directly as the resumption value, where the sibling handlers
        // pass it through a local.
        handler.invokeSuspend(Unit.INSTANCE);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PhoneConfirmationViewModel.setResendLoading(this.viewModel, false);
        return Boolean.FALSE;
    }
}
