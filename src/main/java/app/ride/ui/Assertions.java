package app.ride.ui;

/**
 * Argument and state checks (the checks of androidx.core.util.Preconditions, message first).
 * Only the members that compiled callers use are here so far.
 */
public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
