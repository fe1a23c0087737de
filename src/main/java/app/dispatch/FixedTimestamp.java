/*
 * StateProvider whose timestamp is fixed at construction, so getTimestampNanos returns that same
 * long on every call.
 */
package app.dispatch;

import app.flow.collectors.StateProvider;

public final class FixedTimestamp implements StateProvider {
    public final long timestampNanos;

    public FixedTimestamp(long j) {
        this.timestampNanos = j;
    }

    @Override
    public final long getTimestampNanos() {
        return this.timestampNanos;
    }
}
