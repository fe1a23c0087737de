/*
 * Suspend lambda that, given a coroutine scope, launches a ReloadHomeTask for the captured view
 * model there. It returns at once without waiting for the task.
 */
package app.map;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import jobs.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ReloadHomeContinuation extends SuspendLambda
        implements BinaryFunction {
    /**
     * The CoroutineScope passed to invoke, stored by create for invokeSuspend.
     */
    public Object scope;
    public final RideHomeViewModel viewModel;

    public ReloadHomeContinuation(RideHomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ReloadHomeContinuation continuation = new ReloadHomeContinuation(viewModel, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ReloadHomeContinuation continuation = (ReloadHomeContinuation) create((CoroutineScope) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A new task is launched on every run, and nothing here cancels an earlier one;
        // refreshHome, by contrast, cancels homeJob first.
        CoroutineBuilders.launch(coroutineScope, null, 0, new ReloadHomeTask(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
