/*
 * Combines the outcomes of a fixed number of tasks into one PendingResult. Each success, failure
 * or cancel callback bumps its counter under lock and then calls checkComplete. When the counts
 * add up to totalCount, the source is finished once: a failure outranks a cancel, and a cancel
 * outranks success. Callbacks past totalCount push the sum above the total, so the equality check
 * never fires a second time.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

public final class CountingListener implements RetainedComponentBuilder, FailureListener, CanceledListener {
    public Exception exception;
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public boolean cancelled;
    public final Object lock = new Object();
    public final int totalCount;
    public final PendingResult source;

    public CountingListener(int totalCount, PendingResult pendingResult) {
        this.totalCount = totalCount;
        this.source = pendingResult;
    }

    /**
     * Expects lock to be held, as every callback here holds it. For example, totalCount 3 with one
     * success, one cancel and one failure ends with an ExecutionException reading "1 out of 3
     * underlying tasks failed".
     */
    public final void checkComplete() {
        int finished = this.successCount + this.failureCount + this.cancelCount;
        int total = this.totalCount;
        if (finished == total) {
            Exception exception = this.exception;
            PendingResult pendingResult = this.source;
            if (exception != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(this.failureCount);
                builder.append(" out of ");
                builder.append(total);
                builder.append(" underlying tasks failed");
                pendingResult.setException(new ExecutionException(builder.toString(), this.exception));
            } else if (this.cancelled) {
                pendingResult.trySetCanceled();
            } else {
                pendingResult.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkComplete();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.failureCount++;
            // Each failure overwrites the stored exception, so only the latest one becomes the
            // cause.
            this.exception = exception;
            checkComplete();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkComplete();
        }
    }
}
