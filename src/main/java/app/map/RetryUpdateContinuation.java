/*
 * Suspend lambda taking a Throwable. It ignores the throwable, restarts the view model's payment
 * collector in the captured scope, and returns true.
 */
package app.map;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class RetryUpdateContinuation extends SuspendLambda
        implements BinaryFunction {
    public final RideHomeViewModel viewModel;
    public final CoroutineScope scope;

    public RetryUpdateContinuation(RideHomeViewModel viewModel, CoroutineScope completion, Continuation completion2) {
        super(2, completion2);
        this.viewModel = viewModel;
        // The scope is fixed at construction, not taken from invoke, and create passes the same
        // scope to every copy.
        scope = completion;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RetryUpdateContinuation(viewModel, scope, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RetryUpdateContinuation continuation = (RetryUpdateContinuation) create((Throwable) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        // launchPaymentCollector cancels any job held in navigationJob before launching a
        // DelayedLaunchTask and storing that new job there.
        RideHomeViewModel.launchPaymentCollector(viewModel, scope);
        return Boolean.TRUE;
    }
}
