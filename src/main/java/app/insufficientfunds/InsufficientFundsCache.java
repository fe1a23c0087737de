/*
 * Holds one shared ComposableLambda, built once when the class initializes, that wraps
 * ThreeArgContentLambda.instance with fixed arguments.
 */
package app.insufficientfunds;

import composition.ComposableLambda;

public abstract class InsufficientFundsCache {
    public static final ComposableLambda composable;

    static {
        ComposableLambda composableLambda = new ComposableLambda(
                ThreeArgContentLambda.instance, false, 1141242957);
        composable = composableLambda;
    }
}
