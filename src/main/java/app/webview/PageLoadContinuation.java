/*
 * Coroutine body whose single step rethrows a failed incoming result and otherwise finishes with
 * Unit, doing no other work.
 */
package app.webview;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import app.functional.BinaryFunction;

public final class PageLoadContinuation extends SuspendLambda implements BinaryFunction {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        return Unit.INSTANCE;
    }

    public PageLoadContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped, and each call makes a fresh instance with arity 2.
        return new PageLoadContinuation(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance and runs invokeSuspend at once, with Unit as the resumed
        // result.
        return ((PageLoadContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
