/*
 * Handles the outcome of a login call. On a LoginResponseSuccess it passes the view model's
 * launcher, the stored scope, and ResendSmsCoroutine, UserLoadHandler and ErrorLogHandler in that
 * order to DispatchAdapter.launchWithDefaults. Any other result just clears the resend-loading
 * flag. create stores the incoming result, and invoke runs a fresh copy synchronously.
 */
package app.phoneconfirmation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;

import app.DispatchAdapter;

import app.rider.session.LoginErrorResult;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.LoginResponseSuccess;

import kotlinx.coroutines.CoroutineScope;

public final class LoginResultHandler extends SuspendLambda implements BinaryFunction {
    public Object result;
    /**
     * Scope supplied at construction and reused as the launch scope on success, so the follow-up
     * work runs in the caller's scope.
     */
    public final CoroutineScope scope;
    public final PhoneConfirmationViewModel viewModel;

    public LoginResultHandler(PhoneConfirmationViewModel viewModel,
                       CoroutineScope scope, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        LoginResultHandler handler = new LoginResultHandler(this.viewModel, this.scope, completion);
        handler.result = result;
        return handler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        LoginResultHandler handler = (LoginResultHandler) create((LoginErrorResult) o,
                (Continuation) o1);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        // A null result fails instanceof and takes the else branch, the same as any error result.
        if ((LoginErrorResult) this.result instanceof LoginResponseSuccess) {
            PhoneConfirmationViewModel phoneConfirmationViewModel = this.viewModel;
            // getClass() throws NullPointerException for a null view model before any handler is
            // created.
            phoneConfirmationViewModel.getClass();
            ResendSmsCoroutine resend = new ResendSmsCoroutine(viewModel, null);
            UserLoadHandler userLoad = new UserLoadHandler(viewModel, null);
            ErrorLogHandler errorLog = new ErrorLogHandler(viewModel, null);
            CoroutineScope coroutineScope = this.scope;
            // The nulls and 34 are forwarded unchanged, so their meaning is set by
            // launchWithDefaults.
            DispatchAdapter.launchWithDefaults(phoneConfirmationViewModel.launcher, coroutineScope, null, resend, userLoad, errorLog, null, 34);
        } else {
            PhoneConfirmationViewModel.setResendLoading(viewModel, false);
        }
        return Unit.INSTANCE;
    }
}
