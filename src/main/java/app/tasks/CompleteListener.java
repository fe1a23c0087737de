/*
 * Callback that receives a finished Task once it has completed.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface CompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
