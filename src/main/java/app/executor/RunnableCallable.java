/*
 * Adapts a Runnable to a Callable: call runs the task and returns null, and both kinds behave the
 * same.
 */
package app.executor;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final int kind;
    public final Runnable task;

    public RunnableCallable(Runnable runnable, int i) {
        this.kind = i;
        this.task = runnable;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.task.run();
                return null;
            default:
                this.task.run();
                return null;
        }
    }
}
