/*
 * Executor whose target depends on kind: kind 0 is a single background thread, kind 1 posts to the
 * Handler held as a PaymentHandler's payload, and any other kind forwards to a given Executor.
 */
package app.executor;

import android.os.Handler;

import app.payment.PaymentHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MultiExecutor implements Executor {
    public static volatile MultiExecutor instance;
    public final int kind;
    public final Object delegate;

    public MultiExecutor() {
        this.kind = 0;
        this.delegate = Executors.newSingleThreadExecutor(new FlowActionSource());
    }

    /**
     * The delegate must fit the kind: a PaymentHandler with a Handler payload for 1, or an
     * Executor for any other kind.
     */
    public MultiExecutor(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.delegate).execute(runnable);
                return;
            case 1:
                ((Handler) ((PaymentHandler) this.delegate).payload).post(runnable);
                return;
            default:
                {
                    // Wrapping with kind 2 logs an Exception from the task instead of letting it
                    // reach the delegate executor.
                    WrappedRunnable wrappedRunnable = new WrappedRunnable(runnable, 2);
                    ((Executor) this.delegate).execute(wrappedRunnable);
                    return;
                }
        }
    }
}
