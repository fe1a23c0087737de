package subscription;

import app.rider.session.UserRepository;

import app.rider.session.SessionExpiry;

import kotlinx.coroutines.CoroutineDispatcher;

import com.squareup.moshi.Moshi;

public final class SubscriptionRepository {
    public final UserRepository clock;
    public final SessionExpiry scope;
    public final Moshi logger;
    public final SubscriptionApi config;
    public final CoroutineDispatcher processor;

    /**
     * Parameter order differs from field order; match arguments by type, not by position.
     */
    public SubscriptionRepository(SubscriptionApi config,
                                  UserRepository clock,
                                  SessionExpiry scope,
                                  CoroutineDispatcher processor,
                                  Moshi logger) {
        this.config = config;
        this.clock = clock;
        this.scope = scope;
        this.processor = processor;
        this.logger = logger;
    }

    /** The subscriptions API. */
    public SubscriptionApi getApi() {
        return config;
    }

    /** What a request does when the server says the session is over (signs out, goes home). */
    public SessionExpiry getRefresher() {
        return scope;
    }

    /** The user's data: the fleet that subscriptions are listed for. */
    public UserRepository getFleetIdProvider() {
        return clock;
    }

    public CoroutineDispatcher getDispatcher() {
        return processor;
    }

    /** The app's Moshi, for the error bodies of the server's answers. */
    public Moshi getJson() {
        return logger;
    }
}
