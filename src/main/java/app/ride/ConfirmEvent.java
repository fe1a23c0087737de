/*
 * Ride event with no data; use the single INSTANCE, which equals only itself.
 */
package app.ride;

public final class ConfirmEvent implements RideEventMarker {
    public static final ConfirmEvent INSTANCE = new ConfirmEvent();
}
