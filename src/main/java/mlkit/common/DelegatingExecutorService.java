/*
 * Implements ExecutorService by forwarding each call, including toString, to the delegate field of
 * ExecutorHost. Every method casts this to ExecutorHost, so a subclass that is not an ExecutorHost
 * fails with ClassCastException on its first call. Shutdown, termination state and task results
 * are all those of the delegate.
 */
package mlkit.common;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mlsdk.ExecutorHost;

/**
 * Abstract because execute(Runnable) is not defined here, so the concrete class supplies it.
 */
public abstract class DelegatingExecutorService implements ExecutorService {
    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return ((ExecutorHost) this).delegate.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) throws InterruptedException {
        // Results and blocking behavior are those of the delegate's invokeAll, with no extra
        // bookkeeping in between.
        return ((ExecutorHost) this).delegate.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return ((ExecutorHost) this).delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return ((ExecutorHost) this).delegate.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        ((ExecutorHost) this).delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List<Runnable> shutdownNow() {
        // Returns whatever tasks the delegate reports as never started.
        return ((ExecutorHost) this).delegate.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future<?> submit(Runnable runnable) {
        return ((ExecutorHost) this).delegate.submit(runnable);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The wrapper prints as its delegate, so logs show the underlying executor.
        return ((ExecutorHost) this).delegate.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return ((ExecutorHost) this).delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Returns the first successful result the delegate collects, or passes on its
        // ExecutionException or TimeoutException.
        return (T) ((ExecutorHost) this).delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> Future<T> submit(Callable<T> callable) {
        return ((ExecutorHost) this).delegate.submit(callable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> Future<T> submit(Runnable runnable, T result) {
        return ((ExecutorHost) this).delegate.submit(runnable, result);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection) throws InterruptedException, ExecutionException {
        return (T) ((ExecutorHost) this).delegate.invokeAny(collection);
    }
}
