package tracing;

import io.sentry.TaggedValueHolder;

import dispatchers.TaskDispatcher;

public final class TracingBundle {
    public final TaggedValueHolder hub;
    public final TaskDispatcher transport;
    public final TracingConfig config;

    /**
     * Arguments are stored as given, though the constructor takes config first while the fields
     * list it last.
     */
    public TracingBundle(TracingConfig config, TaggedValueHolder iScopes, TaskDispatcher coroutineDispatcher) {
        this.hub = iScopes;
        this.transport = coroutineDispatcher;
        this.config = config;
    }
}
