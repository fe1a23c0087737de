/*
 * Two-argument suspend lambda taking a Throwable that answers Boolean.TRUE unless it is resumed
 * with a failure. invoke casts the first argument to Throwable, so another type throws
 * ClassCastException, then runs a fresh copy bound to the given continuation. create drops the
 * Throwable, so its kind never changes the answer.
 */
package app.ride;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThrowableCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ThrowableCheckLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThrowableCheckLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((ThrowableCheckLambda) create((Throwable) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Boolean.TRUE;
    }
}
