/*
 * Mutable holder for one long value that starts at 0 and has no synchronization.
 */
package app.ui.compose2;

public final class TimestampHolder {
    public long timestamp;
}
