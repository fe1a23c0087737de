/*
 * Holds one shared ComposableLambda wrapping the HomeRouteScreen instance, built once when the
 * class first loads.
 */
package app.compose;

import composition.ComposableLambda;

public abstract class HomeRouteComposable {
    public static final ComposableLambda INSTANCE;

    static {
        final HomeRouteScreen obj = HomeRouteScreen.instance;
        INSTANCE = new ComposableLambda(obj, false, 352111614);
    }
}
