/*
 * Exposes one ComposableLambda around LambdaHolder.instance, created once during class
 * initialization.
 */
package app.compose;

import composition.ComposableLambda;

public abstract class LambdaHolderComposable {
    public static final ComposableLambda INSTANCE;

    static {
        INSTANCE = new ComposableLambda(LambdaHolder.instance, false, 947235591);
    }
}
