/*
 * Runs a task continuation on a chosen executor and completes a separate PendingResult with the
 * outcome. onComplete posts a TaskRunnable that carries this listener and the finished task, with
 * the runnable variant chosen by type. The outcome methods pass a value, a failure or a
 * cancellation into source.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import runnables.TaskRunnable;

public final class ExecutorTaskListener implements TaskCallback, RetainedComponentBuilder, FailureListener, CanceledListener {
    public final int type;
    public final Executor executor;
    public final TaskContinuation continuation;
    public final PendingResult source;

    public ExecutorTaskListener(Executor executor, TaskContinuation taskContinuation, PendingResult pendingResult, int type) {
        this.type = type;
        this.executor = executor;
        this.continuation = taskContinuation;
        this.source = pendingResult;
    }

    @Override
    public final void onComplete(Task task) {
        // Type 0 selects one runnable variant, and every other type value shares the second.
        switch (this.type) {
            case 0:
                TaskRunnable runnable = new TaskRunnable(this, task, false, 21);
                this.executor.execute(runnable);
                return;
            default:
                TaskRunnable otherRunnable = new TaskRunnable(this, task, false, 22);
                this.executor.execute(otherRunnable);
                return;
        }
    }

    @Override
    public final void onCanceled() {
        this.source.trySetCanceled();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.source.setException(exception);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.source.setResult(obj);
    }
}
