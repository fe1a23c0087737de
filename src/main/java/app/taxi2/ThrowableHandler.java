/*
 * An error callback that takes a Throwable, does nothing with it, and returns Boolean.TRUE from
 * both invoke and invokeSuspend whenever they complete.
 */
package app.taxi2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.functional.BinaryFunction;
import coroutines.internal.SuspendLambda;
import app.camera.compose.ResultUtils;

public final class ThrowableHandler extends SuspendLambda implements BinaryFunction {

    public ThrowableHandler(int p0, Continuation p1) {
        super(p0, p1);
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // The arity is fixed at 2 here, whatever value the current instance was built with.
        return new ThrowableHandler(2, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((ThrowableHandler)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
        // invoke returns TRUE itself and ignores invokeSuspend's result, which is also TRUE.
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        return Boolean.TRUE;
    }

}
