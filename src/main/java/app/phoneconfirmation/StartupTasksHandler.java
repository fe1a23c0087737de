/*
 * Startup coroutine body that uses the scope it receives to launch two collectors,
 * CollectViewStateCoroutine and CollectTokenFlowCoroutine, and then restarts the resend countdown
 * from the stored next-resend time. create keeps the scope argument, and invoke runs a fresh copy
 * synchronously.
 */
package app.phoneconfirmation;

import android.os.SystemClock;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.functional.BinaryFunction;



import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

public final class StartupTasksHandler extends SuspendLambda implements BinaryFunction {
    public Object scope;
    public final PhoneConfirmationViewModel viewModel;

    public StartupTasksHandler(PhoneConfirmationViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StartupTasksHandler handler = new StartupTasksHandler(this.viewModel, completion);
        handler.scope = value;
        return handler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        StartupTasksHandler handler = (StartupTasksHandler) create((CoroutineScope) o, (Continuation) o1);
        Unit result = Unit.INSTANCE;
        handler.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PhoneConfirmationViewModel viewModel = this.viewModel;
        // getClass() throws NullPointerException for a null view model before either launch
        // happens.
        viewModel.getClass();
        // Both collectors get the same scope, and each launch receives a fresh coroutine instance
        // with a null continuation.
        CoroutineBuilders.launch(coroutineScope, null, 0, new CollectViewStateCoroutine(viewModel, null), 3);
        CoroutineBuilders.launch(coroutineScope, null, 0, new CollectTokenFlowCoroutine(viewModel, null), 3);
        long l = viewModel.getNextSmsResendMillis();
        // Example: a stored time of 160000 ms at an elapsedRealtime of 150000 ms gives 10000 ms. A
        // stored time already in the past yields a negative duration, which is passed on
        // unchanged.
        PhoneConfirmationViewModel.startResendCountdown(l - SystemClock.elapsedRealtime(), viewModel);
        return Unit.INSTANCE;
    }
}
