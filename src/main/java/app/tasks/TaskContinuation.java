/*
 * Turns a finished task into a continuation result, possibly throwing.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
