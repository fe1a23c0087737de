/*
 * Wraps the subscription screen lambda once, at class load, in a ComposableLambdaImpl with key
 * -1935529285, shared through content.
 */
package app.tormevan.subscriptions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SubscriptionStyles {
    public static final ComposableLambdaImpl content;

    static {
        Object instance = SubscriptionScreenLambdaKt.getSubscriptionScreenLambda();
        content = new ComposableLambdaImpl(-1935529285, false, instance);
    }
}
