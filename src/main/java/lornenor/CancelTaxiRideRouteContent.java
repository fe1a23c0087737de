/*
 * Holds one shared ComposableContent, built once during class initialization from the
 * RetainedComponentBuilder singleton.
 */
package lornenor;

import composables.ComposableContent;

public abstract class CancelTaxiRideRouteContent {
    public static final ComposableContent defaultOptions;

    static {
        RetainedComponentBuilder retainedComponentBuilder = RetainedComponentBuilder.instance;
        defaultOptions = new ComposableContent(retainedComponentBuilder, false, 1276832368);
    }

}
