/*
 * Runs as a two-argument suspend lambda inside a coroutine scope. When started, it launches a
 * child coroutine that runs CollectFlashJob for the held view model, and hands a ScanActionLambda
 * for that view model to the launched job's U method. create makes a fresh copy and stores the
 * scope in value. invoke calls create and then runs invokeSuspend once.
 */
package app.codescan;

import Uf.Unit;

import Zf.Continuation;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import bg.SuspendLambda;

import tg.CoroutineBuilders;
import tg.CoroutineScope;

public final class LaunchLoadSuspend extends SuspendLambda implements BinaryFunction {
    /**
     * Set by create to the CoroutineScope argument; invokeSuspend casts it back, so it must be set
     * before the body runs.
     */
    public Object value;
    public final ScanCodeViewModel viewModel;

    public LaunchLoadSuspend(ScanCodeViewModel viewModel, Continuation<?> continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ScanCodeViewModel viewModel = this.viewModel;

        LaunchLoadSuspend suspend = new LaunchLoadSuspend(viewModel, continuation);
        suspend.value = obj;
        return suspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchLoadSuspend suspend = (LaunchLoadSuspend) create((CoroutineScope) obj, (Continuation<?>) obj2);
        suspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume value before any work, so no job is launched for a failed resume.
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) value;
        ScanCodeViewModel viewModel = this.viewModel;

        CollectFlashJob job = new CollectFlashJob(viewModel, null);
        CoroutineBuilders.launch(coroutineScope, null, 0, job, 3).U(new ScanActionLambda(0, viewModel));

        return Unit.INSTANCE;
    }
}
