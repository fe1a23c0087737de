/*
 * Keeps one composable, made once at class load, wrapping the plain ride icon.
 */
package app.ride;

import compose.ComposableLambda;

public abstract class SessionOptionsHolder {
    public static final ComposableLambda DefaultOptions =
            new ComposableLambda(
                    RideIconComposable.plainIcon,
                    false,
                    1897959771);

}
