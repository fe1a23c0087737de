/*
 * Stores one shared ComposableContent for HomeRouteScreen. At class load it also creates one for
 * FlowActionSource that is not kept in a field.
 */
package app.proof.ui;

import composition.ComposableContent;

public abstract class PhotoScreenLambdas {
    public static final ComposableContent photoScreenLambda = new ComposableContent(HomeRouteScreen.INSTANCE, false, -1533316833);
    static {
        new ComposableContent(FlowActionSource.INSTANCE, false, 1502435486);
    }
}
