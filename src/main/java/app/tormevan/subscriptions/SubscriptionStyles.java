package app.tormevan.subscriptions;

import lambdas.ComposableLambdaImpl;

/**
 * Holds the subscription screen content lambda, created once at class load.
 */
public abstract class SubscriptionStyles {
    public static final ComposableLambdaImpl content;

    static {
        SubscriptionScreenLambda instance = SubscriptionScreenLambda.INSTANCE;
        content = new ComposableLambdaImpl(instance, false, -1935529285);
    }
}
