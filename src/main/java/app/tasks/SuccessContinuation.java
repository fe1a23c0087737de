package app.tasks;

/**
 * Maps a success value to another pending task to chain on.
 */
public interface SuccessContinuation {
    PendingResult then(Object obj);
}
