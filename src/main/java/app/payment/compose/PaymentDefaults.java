/*
 * Builds two shared ComposableLambda instances once, when the class loads: one around
 * IdleContent.instance and one around DefaultContent.instance.
 */
package app.payment.compose;

import T0.ComposableLambda;

public abstract class PaymentDefaults {
    public static final ComposableLambda idleStates;
    public static final ComposableLambda defaultStates;

    static {
        IdleContent idle = IdleContent.instance;
        idleStates = new ComposableLambda(idle, false, -1448355750);
        DefaultContent defaultContent = DefaultContent.instance;
        defaultStates = new ComposableLambda(defaultContent, false, 72907088);
    }
}
