package tasks;

import android.util.Log;

import app.executor.SequentialExecutor;

import java.util.ArrayDeque;

/**
 * A runnable whose work is picked by kind. Kind 9 drains a SequentialExecutor's queue: it runs the
 * queued tasks one after another on the thread it was given, until the queue is empty.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;

    public DispatchTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                drain((SequentialExecutor) owner);
                return;
            default:
                throw new IllegalStateException("No work for kind " + kind);
        }
    }

    /**
     * Executor states: 1 idle, 2 queuing, 3 queued, 4 running. Only one drain runs at a time; a
     * drain that finds another one running leaves the queue to it.
     */
    private static void drain(SequentialExecutor executor) {
        boolean interrupted = false;
        boolean running = false;
        ArrayDeque tasks = executor.tasks;
        try {
            while (true) {
                Runnable task;
                synchronized (tasks) {
                    if (!running) {
                        if (executor.state == 4) {
                            return;
                        }
                        executor.sequence++;
                        executor.state = 4;
                        running = true;
                    }
                    task = (Runnable) tasks.poll();
                    if (task == null) {
                        executor.state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.e("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
