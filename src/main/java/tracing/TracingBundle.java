/*
 * Immutable holder that groups a tracing config, a TaggedValueHolder and a coroutine dispatcher;
 * the constructor stores them in the fields config, hub and transport.
 */
package tracing;

import io.sentry.TaggedValueHolder;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TracingBundle {
    public final TaggedValueHolder hub;
    public final CoroutineDispatcher transport;
    public final TracingConfig config;

    public TracingBundle(TracingConfig config, TaggedValueHolder iScopes, CoroutineDispatcher coroutineDispatcher) {
        this.hub = iScopes;
        this.transport = coroutineDispatcher;
        this.config = config;
    }
}
