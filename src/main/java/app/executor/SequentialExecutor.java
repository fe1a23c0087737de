/*
 * Serializes tasks over another executor. Tasks wait in a deque, and a single drain task submitted
 * to the delegate is what runs them. state is read and changed under the deque's lock. While state
 * is 3 or 4, a new task is only queued; otherwise execute wraps it, sets state 2 and submits the
 * drain task.
 */
package app.executor;

import tasks.DispatchTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
    public final DispatchTask drainTask;
    public final ArrayDeque tasks = new ArrayDeque();
    public final Executor delegate;
    public int state = 1;
    public long sequence = 0;

    public SequentialExecutor(Executor executor) {
        this.drainTask = new DispatchTask(9, this);
        executor.getClass();
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        WrappedRunnable wrappedRunnable;
        try {
            long j;
            runnable.getClass();
            synchronized (this.tasks) {
                int i = this.state;
                if (i != 4 && i != 3) {
                    j = this.sequence;
                    wrappedRunnable = new WrappedRunnable(runnable, 0);
                    this.tasks.add(wrappedRunnable);
                    this.state = 2;
                } else {
                    // With state 3 or 4, the raw task is queued without submitting the drain task
                    // again.
                    this.tasks.add(runnable);
                    return;
                }
            }
            try {
                this.delegate.execute(this.drainTask);
            } catch (RuntimeException | Error e) {
                boolean z;
                synchronized (this.tasks) {
                    z = false;
                    boolean z2 = true;
                    int i2 = this.state;
                    // The task counts as withdrawn only if state is still 1 or 2 and this wrapper
                    // was still in the deque.
                    if (i2 != 1 && i2 != 2 || !this.tasks.removeLastOccurrence(wrappedRunnable)) {
                        z2 = false;
                    }
                    // A rejection is swallowed only when the wrapper was already gone from the
                    // deque. Any other failure, or a rejection after the task was removed, is
                    // rethrown.
                    if ((e instanceof RejectedExecutionException) && !z2) {
                        z = true;
                    } else {
                        throw e;
                    }
                }
                if (z) {
                    return;
                }
            }
            if (this.state != 2) {
                return;
            }
            synchronized (this.tasks) {
                // State moves to 3 only if sequence still holds the value read when the task was
                // queued and state is still 2.
                if (this.sequence == j) {
                    if (this.state == 2) {
                        this.state = 3;
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws any Throwable unchanged, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
