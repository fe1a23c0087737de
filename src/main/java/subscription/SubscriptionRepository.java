package subscription;

import app.rider.session.UserRepository;

import io.sentry.R0_2;

import scheduling.TaskDispatcher;

import json.JsonConverter;

public final class SubscriptionRepository {
    public final UserRepository clock;
    public final R0_2 scope;
    public final JsonConverter logger;
    public final SubscriptionApi config;
    public final TaskDispatcher processor;

    /**
     * Parameter order differs from field order; match arguments by type, not by position.
     */
    public SubscriptionRepository(SubscriptionApi config,
                                  UserRepository clock,
                                  R0_2 scope,
                                  TaskDispatcher processor,
                                  JsonConverter logger) {
        this.config = config;
        this.clock = clock;
        this.scope = scope;
        this.processor = processor;
        this.logger = logger;
    }
}
