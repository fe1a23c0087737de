/*
 * Holds one composable lambda, created once when the class loads, wrapping
 * PricingScreenLambda.INSTANCE.
 */
package app.idverification;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultStates {
    public static final ComposableLambdaImpl screenLambda = new ComposableLambdaImpl(-2069180181, false, PricingScreenLambda.INSTANCE);
}
