/*
 * Completion hook that receives the finished task.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskCallback {
    void onComplete(Task task);
}
