/*
 * Coroutine body that moves the login view model to the REQUEST_STARTED screen state. It has the
 * Kotlin suspend-lambda shape: invoke builds a fresh instance bound to the given continuation
 * through create, runs that copy's invokeSuspend with Unit, and returns Unit.
 */
package app.login;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LoginNavigationLambda extends SuspendLambda implements Function1<Object, Object> {

    public final LoginViewModel viewModel;

    public LoginNavigationLambda(LoginViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LoginNavigationLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p) {
        LoginNavigationLambda continuation = (LoginNavigationLambda) this.create((Continuation) p);
        Unit bindingLayoutKt = Unit.INSTANCE;
        continuation.invokeSuspend(bindingLayoutKt);
        return bindingLayoutKt;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // The resume value goes through ResultUtils.rethrowFailure before anything else runs.
        ResultUtils.rethrowFailure(p1);
        LoginRouteScreen screen = LoginRouteScreen.REQUEST_STARTED;
        // The first argument is null here, where SmsRequestLambda passes 300L in the same
        // position.
        this.viewModel.runAction(null, screen);
        return Unit.INSTANCE;
    }
}
