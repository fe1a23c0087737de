package Ii;

import composition.ComposableContent;

/**
 * Shared content built once at class load, wrapping ScreenContentLambda; the number is passed
 * through as given.
 */
public abstract class RideQueueHolder {
    public static final ComposableContent content = new ComposableContent(ScreenContentLambda.INSTANCE, false, 2016696335);
}
