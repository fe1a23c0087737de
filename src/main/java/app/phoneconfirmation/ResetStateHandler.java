/*
 * One-argument coroutine body that asks the view model to run a StateUpdateLambda built with true
 * and 2. invoke builds a fresh copy from the continuation through create, runs invokeSuspend
 * synchronously and returns Unit.
 */
package app.phoneconfirmation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;


import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

public final class ResetStateHandler extends SuspendLambda implements Function1<Object, Object> {
    public final PhoneConfirmationViewModel viewModel;

    public ResetStateHandler(PhoneConfirmationViewModel viewModel, Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ResetStateHandler(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object o) {
        ResetStateHandler handler = (ResetStateHandler) create((Continuation) o);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PhoneConfirmationViewModel viewModel = this.viewModel;
        // getClass() throws NullPointerException for a null view model before runAction is
        // reached.
        viewModel.getClass();
        // ErrorResetHandler and SmsRequestHandler pass false here instead.
        viewModel.runAction(null, new StateUpdateLambda(true, 2));
        return Unit.INSTANCE;
    }
}
