/*
 * Coroutine body that asks the held FocusRequester for input focus. invoke casts its arguments to
 * a scope and a continuation, makes a fresh instance through create, runs that copy's
 * invokeSuspend with Unit, and returns Unit. create ignores the scope and carries over only the
 * FocusRequester.
 */
package app.login;

import androidx.compose.ui.focus.FocusRequester;
import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FocusRequester callback;

    public LoginStartLambda(FocusRequester callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new LoginStartLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast throws ClassCastException if the first argument is not a CoroutineScope.
        LoginStartLambda continuation = (LoginStartLambda) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit bindingLayoutKt = Unit.INSTANCE;
        continuation.invokeSuspend(bindingLayoutKt);
        return bindingLayoutKt;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        this.callback.requestFocus();
        return Unit.INSTANCE;
    }
}
