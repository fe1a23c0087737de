/*
 * Shared executors; CompletionSource runs its cancellation callbacks on CONTINUATION_EXECUTOR.
 */
package app.tasks;

import executors.DefaultExecutor;
import executors.ExecutorProvider;

public abstract class TaskConstants {
    public static final DefaultExecutor CONTINUATION_EXECUTOR = new DefaultExecutor(1);
    public static final ExecutorProvider SUCCESS_EXECUTOR = new ExecutorProvider(4);
}
