/*
 * Holds two composable lambdas built once at class load: one from the column content slot, one
 * from the animated content slot.
 */
package app.pricing;

import compose.ComposableLambda;

public abstract class PricingStateHolder {
    public static final ComposableLambda activeSelector = new ComposableLambda(ContentSlotLambda.Companion.getColumnContent(), false, -1443998816);
    public static final ComposableLambda inactiveSelector = new ComposableLambda(ContentSlotLambda.Companion.getAnimatedContent(), false, 1095397026);
}
