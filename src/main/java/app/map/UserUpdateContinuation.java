/*
 * Suspend lambda receiving a User. It restarts the view model's payment collector in the captured
 * scope when the user is unverified or still needs document verification; other users change
 * nothing.
 */
package app.map;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import tormevan.rider.data.user.User;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserUpdateContinuation extends SuspendLambda
        implements BinaryFunction {
    public Object user;
    public final RideHomeViewModel viewModel;
    public final CoroutineScope scope;

    public UserUpdateContinuation(RideHomeViewModel viewModel, CoroutineScope completion, Continuation completion2) {
        super(2, completion2);
        this.viewModel = viewModel;
        // The scope comes from the constructor, and create passes it on while storing invoke's
        // user.
        scope = completion;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UserUpdateContinuation continuation = new UserUpdateContinuation(viewModel, scope, completion);
        continuation.user = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UserUpdateContinuation continuation = (UserUpdateContinuation) create((User) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        User currentUser = (User) user;
        // A verified user who still needs documents triggers a restart, while a verified user who
        // does not triggers none. A null user fails here with a NullPointerException.
        if (!currentUser.isVerified() || currentUser.isDocumentVerificationRequired()) {
            // Any job already held in navigationJob is cancelled before the new one is launched.
            RideHomeViewModel.launchPaymentCollector(viewModel, scope);
        }
        return Unit.INSTANCE;
    }
}
