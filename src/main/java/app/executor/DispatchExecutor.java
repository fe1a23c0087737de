/*
 * Executor that sends work to one of two targets, chosen by the kind given at construction. The
 * constructor stores the matching delegate, and execute casts it back by the same kind.
 */
package app.executor;

import handlers.LooperHandler;

import threading.PoolThreadFactory;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DispatchExecutor implements Executor {
    public static volatile DispatchExecutor instance;
    public final int kind;
    public final Object delegate;

    public DispatchExecutor(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                {
                    // Kind 1 wraps the main looper in a LooperHandler, to which execute posts each
                    // task.
                    LooperHandler handler = new LooperHandler(Looper.getMainLooper(), 6, false);
                    Looper.getMainLooper();
                    this.delegate = handler;
                    return;
                }
            default:
                {
                    // Every other kind gets a fixed pool of two threads from PoolThreadFactory(1),
                    // so at most two tasks run at once.
                    this.delegate = Executors.newFixedThreadPool(2, new PoolThreadFactory(1));
                    return;
                }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Must match the constructor: kind 1 uses the main-looper handler, any other kind the thread pool.
        switch (this.kind) {
            case 1:
                ((LooperHandler) this.delegate).post(runnable);
                return;
            default:
                {
                    ((ExecutorService) this.delegate).execute(runnable);
                    return;
                }
        }
    }
}
