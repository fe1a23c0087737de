/*
 * Creates once, at class load, the ComposableLambda that wraps the CancelSubscriptionContentLambda
 * instance and exposes it as cancelOption.
 */
package app.subscription.cancel;

// Holds a composable lambda singleton.
public abstract class CancelSubscriptionDefaults {

    public static final composable.ComposableLambda cancelOption;

    static {
        CancelSubscriptionContentLambda option = CancelSubscriptionContentLambda.instance;
        cancelOption = new composable.ComposableLambda(option, false, -1654926103);
    }
}
