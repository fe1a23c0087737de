/*
 * Holds one shared ComposableLambda wrapping NoOpScreenLambda.INSTANCE, built at class
 * initialization.
 */
package app.wallet;

import composition.ComposableLambda;

public abstract class WalletCache {
    public static final ComposableLambda cache = new ComposableLambda(NoOpScreenLambda.INSTANCE, false, -1079656625);
}
