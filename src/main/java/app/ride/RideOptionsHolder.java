/*
 * Keeps a single shared composable wrapping the default icon lambda.
 */
package app.ride;

import compose.ComposableLambda;

public abstract class RideOptionsHolder {
    public static final ComposableLambda Options =
            new ComposableLambda(
                    ComposableIconLambda.DEFAULT_ICON,
                    false,
                    1137214958);

}
