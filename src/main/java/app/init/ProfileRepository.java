package app.init;

import android.content.Context;

import io.sentry.ErrorReporter;

import coroutines.CoroutineDispatcher;

/**
 * Holds the context, config, error reporter and dispatcher given at construction; none can change
 * afterwards.
 */
public final class ProfileRepository {
    public final Context context;
    public final AppService config;
    public final ErrorReporter telemetry;
    public final CoroutineDispatcher dispatcher;

    public ProfileRepository(Context context, AppService config, ErrorReporter telemetry, CoroutineDispatcher dispatcher) {
        this.context = context;
        this.config = config;
        this.telemetry = telemetry;
        this.dispatcher = dispatcher;
    }
}
