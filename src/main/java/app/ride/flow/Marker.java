/*
 * Declares an empty interface that has no methods or constants.
 */
package app.ride.flow;

public interface Marker {
}
