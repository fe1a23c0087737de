package app.ride.ui;

import io.sentry.LoggingEvent;

/**
 * Receives each logging event forwarded by CompositeSentrySink.
 */
public interface SentryEventSink {
    void onSentryEvent(LoggingEvent event);
}
