/*
 * Coroutine body used as a failure step: given a throwable, it runs a no-argument callback and
 * answers false. create makes a fresh copy for each continuation, and invoke runs that copy's body
 * at once.
 */
package payment2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import kotlin.jvm.functions.Function0;
import app.camera.compose.ResultUtils;

public final class ThrowableCallbackInvoker extends SuspendLambda implements BinaryFunction {
    public final Function0 onFailure;

    public ThrowableCallbackInvoker(Function0 onFailure, Continuation continuation) {
        super(2, continuation);
        this.onFailure = onFailure;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThrowableCallbackInvoker(this.onFailure, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The throwable only types the call; the callback receives no argument, and invoke always
        // returns false.
        final ThrowableCallbackInvoker throwableCallbackInvoker = (ThrowableCallbackInvoker) this.create((Throwable) p1, (Continuation) p2);
        throwableCallbackInvoker.invokeSuspend(Unit.INSTANCE);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows before the callback, so onFailure runs only when the body
        // starts normally.
        ResultUtils.rethrowFailure(result);
        this.onFailure.invoke();
        return Boolean.FALSE;
    }
}
