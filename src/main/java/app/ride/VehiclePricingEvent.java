/*
 * Marker interface with no members; TutorialSharingEvent is one implementation.
 */
package app.ride;

public interface VehiclePricingEvent {
}
