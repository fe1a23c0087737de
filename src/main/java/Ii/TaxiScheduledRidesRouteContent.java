package Ii;

import composition.ComposableContent;

/**
 * Shared content built once at class load, wrapping EmptyStateLambda; the number is passed through
 * as given.
 */
public abstract class TaxiScheduledRidesRouteContent {
    public static final ComposableContent content = new ComposableContent(EmptyStateLambda.INSTANCE, false, -675867714);
}
