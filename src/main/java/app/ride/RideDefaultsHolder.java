/*
 * Keeps one composable, built once from the chip icon lambda and shared by every user.
 */
package app.ride;

import compose.ComposableLambda;

public abstract class RideDefaultsHolder {
    public static final ComposableLambda CacheOptions =
            new ComposableLambda(
                    ComposableIconLambda.CHIP_ICON,
                    false,
                    1439692346);

}
