/*
 * Presents a one-shot task as a RunnableScheduledFuture. The constructor packs this object, the
 * Android Handler and the callable into a PaymentHandler, and the CompleterFuture from
 * TrackedStateKt.runAndCapture becomes future. Cancellation goes to that future, while get and
 * isDone read its delegate. run completes whatever result object sits in pending.
 */
package app.executor;

import android.os.Handler;

import futures.CompleterFuture;
import futures.ListenableResult;

import app.payment.PaymentHandler;

import app.ride.ui.TrackedStateKt;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedTaskFuture implements RunnableScheduledFuture {
    public final CompleterFuture future;
    public final long delayMillis;
    public final Callable callable;
    public final AtomicReference pending = new AtomicReference<>(null);

    public DelayedTaskFuture(Handler handler, long delayMillis, Callable callable) {
        this.delayMillis = delayMillis;
        this.callable = callable;
        PaymentHandler paymentHandler = new PaymentHandler();
        paymentHandler.lock = this;
        paymentHandler.owner = handler;
        paymentHandler.payload = callable;
        this.future = TrackedStateKt.runAndCapture(paymentHandler);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Sorts by time remaining, soonest first, with both sides read in milliseconds.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override
    public final Object get() {
        return this.future.delegate.get();
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // delayMillis is used as an absolute wall-clock time. With delayMillis 10000 and a current
        // time of 9000, the delay is 1000 ms, and it turns negative once that time has passed.
        return unit.convert(this.delayMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.delegate.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // getAndSet(null) removes the stored result atomically, so a second run finds null and the
        // callable runs at most once per stored result. With nothing stored, run does nothing.
        ListenableResult result = (ListenableResult) this.pending.getAndSet(null);
        if (result == null) {
            return;
        }
        try {
            result.set(this.callable.call());
        } catch (Exception exc) {
            // A failing callable completes the result exceptionally instead of throwing out of
            // run.
            result.setException(exc);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.future.delegate.get(timeout, unit);
    }
}
