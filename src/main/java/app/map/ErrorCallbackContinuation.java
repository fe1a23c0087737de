/*
 * Two-argument suspend lambda whose arguments are a Throwable and a continuation. It ignores the
 * throwable, calls the captured callback with null and returns true.
 */
package app.map;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ErrorCallbackContinuation extends SuspendLambda
        implements BinaryFunction {
    public final Function1 callback;

    public ErrorCallbackContinuation(Function1 completion, Continuation completion2) {
        super(2, completion2);
        callback = completion;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is dropped, so the throwable is never stored; each invoke only gets a fresh
        // copy bound to the new continuation.
        return new ErrorCallbackContinuation(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ErrorCallbackContinuation continuation = (ErrorCallbackContinuation) create((Throwable) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        callback.invoke(null);
        // The lambda yields true, unlike the Unit-returning lambdas beside it.
        return Boolean.TRUE;
    }
}
