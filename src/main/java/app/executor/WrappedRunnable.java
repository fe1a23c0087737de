/*
 * Runnable wrapper whose kind adds behaviour around the task. Kind 1 first resets the thread to
 * default priority, kind 2 catches and logs an Exception, and the others run the task plainly.
 * toString shows the task only for kind 3.
 */
package app.executor;

import shared.Logger;

public final class WrappedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public WrappedRunnable(Runnable runnable, int i) {
        this.kind = i;
        this.task = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.run();
                return;
            case 1:
                // Priority 0 is Android's default thread priority, so any other priority the
                // thread had is replaced.
                android.os.Process.setThreadPriority(0);
                this.task.run();
                return;
            case 2:
                try {
                    this.task.run();
                    return;
                } catch (Exception exc) {
                    Logger.error("Executor", "Background execution failure.", exc);
                    return;
                }
            default:
                this.task.run();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
