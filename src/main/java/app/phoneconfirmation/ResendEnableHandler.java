/*
 * One-argument coroutine body that sets the view model's resend-loading flag to true. Unlike the
 * two-argument handlers, its create takes only the continuation. invoke builds a fresh copy from
 * that continuation, runs invokeSuspend synchronously and returns Unit.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

public final class ResendEnableHandler extends SuspendLambda implements Function1<Object, Object> {
    public final PhoneConfirmationViewModel viewModel;

    public ResendEnableHandler(PhoneConfirmationViewModel viewModel, Continuation completion) {
        // Arity 1, because the continuation is the only argument.
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ResendEnableHandler(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object o) {
        ResendEnableHandler handler = (ResendEnableHandler) create((Continuation) o);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        // ErrorLogHandler, ResendErrorHandler and SmsErrorHandler set this same flag back to
        // false.
        PhoneConfirmationViewModel.setResendLoading(this.viewModel, true);
        return Unit.INSTANCE;
    }
}
