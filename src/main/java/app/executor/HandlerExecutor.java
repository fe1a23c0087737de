/*
 * Executor over one of three targets, picked by the constructor used: a two-thread pool (kind 0),
 * a LooperHandler on a given looper (kind 1) or a given Handler (kind 2). execute switches on kind
 * and casts delegate to the matching type.
 */
package app.executor;

import handlers.LooperHandler;

import threading.PoolThreadFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public static volatile HandlerExecutor instance;
    public final int kind;
    public final Object delegate;

    public HandlerExecutor() {
        this.kind = 0;
        this.delegate = Executors.newFixedThreadPool(2, new PoolThreadFactory(2));
    }

    public HandlerExecutor(Handler handler) {
        this.kind = 2;
        this.delegate = handler;
    }

    public HandlerExecutor(Looper looper) {
        this.kind = 1;
        this.delegate = new LooperHandler(looper, 2);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.delegate).execute(runnable);
                return;
            case 1:
                ((LooperHandler) this.delegate).post(runnable);
                return;
            default:
                {
                    // A null task fails here, before anything is posted.
                    runnable.getClass();
                    Handler handler = (Handler) this.delegate;
                    // Handler.post returns false when the handler's looper is quitting. That is
                    // turned into RejectedExecutionException, so the caller learns the task will
                    // not run.
                    if (!handler.post(runnable)) {
                        throw new RejectedExecutionException(handler + " is shutting down");
                    }
                    return;
                }
        }
    }
}
