/*
 * Holds a single composable, built once at class load, around the default ride icon.
 */
package app.ride;

import compose.ComposableLambda;

public abstract class VehicleOptionsHolder {
    public static final ComposableLambda SessionOptions =
            new ComposableLambda(
                    RideIconComposable.defaultIcon,
                    false,
                    616126115);

}
