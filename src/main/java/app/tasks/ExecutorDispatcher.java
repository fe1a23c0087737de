/*
 * Adapts one task listener to run on a given executor. Each constructor fixes a variant, and
 * onComplete uses that variant to decide whether a finished task reaches the listener. Variants 0
 * to 3 wrap a canceled, complete, failure or success listener. Variant 4 holds a success
 * continuation and its resulting task, and its onCanceled, onFailure and onSuccess methods pass an
 * outcome into that task.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import dispatch.IndexedRunnable;

import java.util.concurrent.Executor;

import runnables.TaskRunnable;

public final class ExecutorDispatcher implements TaskCallback, RetainedComponentBuilder, FailureListener, CanceledListener {
    // Selects the listener kind; 4 is the success-continuation variant.
    public final int type;
    // Guards the listener; for the continuation variant it holds the continuation instead.
    public final Object lock;
    public final Executor executor;
    // The listener, or for the continuation variant the resulting task.
    public final Object target;

    /**
     * Variant 0 reports only the task's cancellation to the listener.
     */
    public ExecutorDispatcher(Executor executor, CanceledListener listener) {
        this.type = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    /**
     * Reads the listener under the lock but posts the runnable after releasing it, so
     * executor.execute never runs while the lock is held. A null listener means nothing is posted.
     */
    private final void dispatchToCompleteListener(Task task) {
        synchronized (this.lock) {
            if ((CompleteListener) this.target == null) {
                return;
            }
        }
        this.executor.execute(new TaskRunnable(this, task, false, 23));
    }

    /**
     * Posts only when i() is false and the task is not canceled. Every other task is dropped here.
     */
    private final void dispatchToFailureListener(Task task) {
        if (!task.i() && !((PendingResult) task).canceled) {
            synchronized (this.lock) {
                if ((FailureListener) this.target == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(this, task, false, 24));
            return;
        }
    }

    /**
     * Posts only when i() is true; otherwise nothing is queued.
     */
    private final void dispatchToSuccessListener(Task task) {
        if (task.i()) {
            synchronized (this.lock) {
                if ((RetainedComponentBuilder) this.target == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(this, task, false, 25));
            return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Cases 0 to 3 match the listener constructors. The default case can only be type 4, and
        // it always posts without inspecting the task.
        switch (this.type) {
            case 0:
                // Only a canceled task reaches the canceled listener; a completed task that was
                // not canceled returns without any work.
                if (((PendingResult) task).canceled) {
                    synchronized (this.lock) {
                        if ((CanceledListener) this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new IndexedRunnable(22, this));
                }
                return;
            case 1:
                dispatchToCompleteListener(task);
                return;
            case 2:
                dispatchToFailureListener(task);
                return;
            case 3:
                dispatchToSuccessListener(task);
                return;
            default:
                TaskRunnable runnable = new TaskRunnable(this, task, false, 26);
                this.executor.execute(runnable);
                return;
        }
    }

    /**
     * These three outcome methods cast target to PendingResult, so they apply only to variant 4,
     * where target holds the resulting task.
     */
    @Override
    public final void onCanceled() {
        ((PendingResult) this.target).trySetCanceled();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((PendingResult) this.target).setException(exception);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((PendingResult) this.target).setResult(obj);
    }

    public ExecutorDispatcher(Executor executor, CompleteListener listener) {
        this.type = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public ExecutorDispatcher(Executor executor, FailureListener listener) {
        this.type = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public ExecutorDispatcher(Executor executor, RetainedComponentBuilder listener) {
        this.type = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    /**
     * The continuation is stored in lock, so this variant has no separate monitor object.
     */
    public ExecutorDispatcher(Executor executor, SuccessContinuation continuation, PendingResult task) {
        this.type = 4;
        this.executor = executor;
        this.lock = continuation;
        this.target = task;
    }
}
