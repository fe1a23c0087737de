/*
 * Common type, with no members, for ride events such as ConfirmEvent and DismissEvent.
 */
package app.ride;

public interface RideEventMarker {
}
