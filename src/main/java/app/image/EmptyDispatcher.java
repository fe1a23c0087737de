/*
 * Provides two separate ImageDispatcher instances, primary and secondary, both created at class
 * load.
 */
package app.image;

public final class EmptyDispatcher extends ImageDispatcher {
    public static final EmptyDispatcher primary = new EmptyDispatcher();
    public static final EmptyDispatcher secondary = new EmptyDispatcher();
}
