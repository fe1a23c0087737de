package app.pricing;

import compose.ComposableLambda;

public abstract class PricingStateHolder {
    /**
     * Two keyed composables, one for the active slot and one for the inactive slot.
     */
    public static final ComposableLambda activeSelector = new ComposableLambda(ContentSlotLambda.ACTIVE_CONTENT, false, -1443998816);
    public static final ComposableLambda inactiveSelector = new ComposableLambda(ContentSlotLambda.INACTIVE_CONTENT, false, 1095397026);
}
