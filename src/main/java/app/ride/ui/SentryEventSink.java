/*
 * Callback for R0_2 events; CompositeSentrySink forwards each event to its registered sinks.
 */
package app.ride.ui;

import io.sentry.R0_2;

public interface SentryEventSink {
    void onSentryEvent(R0_2 event);
}
