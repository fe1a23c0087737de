/*
 * Maps a successful result to a follow-on Task.
 */
package app.tasks;

public interface SuccessContinuation {
    com.google.android.gms.tasks.Task then(Object obj);
}
