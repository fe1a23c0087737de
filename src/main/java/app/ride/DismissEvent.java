/*
 * Ride event without fields, shared as one INSTANCE and compared by identity.
 */
package app.ride;

public final class DismissEvent implements RideEventMarker {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
