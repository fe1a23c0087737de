/*
 * Holds one composable lambda, built once at class load from LayoutLambda's full-size lambda.
 */
package app.pricing;

import compose.ComposableLambda;

public abstract class PricingSelectorConstant {
    public static final ComposableLambda selectorFlag = new ComposableLambda(LayoutLambda.Companion.getFullSize(), false, -1504268855);
}
