/*
 * Fans each event out to a list of sinks that is filled once, in the constructor, from the logging
 * options.
 */
package app.ride.ui;

import android.content.Context;

import java.util.ArrayList;

import io.sentry.R0_2;

public final class CompositeSentrySink implements SentryEventSink {
    public final ArrayList sinks = new ArrayList();

    public CompositeSentrySink(Context context, MlKitLoggingOptions options) {
        // With enableFirelog false the list stays empty, and events are then dropped.
        if (options.enableFirelog) {
            sinks.add(new SentryLogTransport(context, options));
        }
    }

    @Override
    public void onSentryEvent(R0_2 event) {
        // Sinks are called in the order they were added.
        for (SentryEventSink sink : (ArrayList<SentryEventSink>) sinks) {
            sink.onSentryEvent(event);
        }
    }
}
