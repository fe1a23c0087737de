package app.ui2;

import java.io.Closeable;

/** Closes a stream after a block, as Kotlin's use { } does. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** Closes {@code closeable}; a failure to close is added to {@code cause} (when the block failed) instead of replacing it. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
