/*
 * Holds one composable lambda, built once at class load from LayoutLambda's fixed-height lambda.
 */
package app.pricing;

import compose.ComposableLambda;

public abstract class PricingSelectorConstantAlt {
    public static final ComposableLambda selectorFlagAlt = new ComposableLambda(LayoutLambda.Companion.getFixedHeight(), false, -1534108764);
}
