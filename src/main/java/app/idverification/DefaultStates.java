package app.idverification;

import compose.ComposableLambda;

public abstract class DefaultStates {
    /**
     * The integer is the composable's key; the false flag marks it as not tracked.
     */
    public static final ComposableLambda screenLambda = new ComposableLambda(PricingScreenLambda.SCREEN_CONTENT, false, -2069180181);
}
