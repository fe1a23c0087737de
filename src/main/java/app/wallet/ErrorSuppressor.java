/*
 * Error handler that discards any Throwable passed to it and answers Boolean.TRUE;
 * PaymentRequestResponseHandler gives it to the wallet refresh call as the error callback.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

public final class ErrorSuppressor extends SuspendLambda implements BinaryFunction {
    public ErrorSuppressor(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2 here, whatever value this instance was constructed with.
        return new ErrorSuppressor(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorSuppressor errorSuppressor = (ErrorSuppressor) create((Throwable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorSuppressor.invokeSuspend(unit);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // No state is touched, so an error leaves the view model as it was.
        return Boolean.TRUE;
    }
}
