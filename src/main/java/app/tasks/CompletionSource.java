/*
 * Producer side of a PendingResult: callers finish the exposed task with a result or an exception,
 * and listeners queued on it are flushed once it finishes. The token constructor ties this source
 * to a cancellation token by registering a callback on the token's task, which runs on the shared
 * continuation executor.
 */
package app.tasks;

import adapters.CancelListenerAdapter;

import cancellation.CancelCallback;
import cancellation.CancellationToken;

import common.Preconditions;

import executors.DefaultExecutor;

public final class CompletionSource {
    public final PendingResult task = new PendingResult();

    public CompletionSource() {}

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    /**
     * Returns false when the task has already finished, so the first outcome stays in place. The
     * listener flush runs only after the lock is released.
     */
    public final boolean trySetException(Exception exception) {
        PendingResult task = this.task;
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listenerQueue.flush(task);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }

    public CompletionSource(CancellationToken token) {
        CancelCallback callback = new CancelCallback(25, this);
        // Throws NullPointerException for a null token before anything is registered.
        token.getClass();
        CancelListenerAdapter adapter = new CancelListenerAdapter(callback);
        DefaultExecutor executor = TaskConstants.CONTINUATION_EXECUTOR;
        ((PendingResult) token.task).d(executor, adapter);
    }
}
