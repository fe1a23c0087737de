/*
 * Marker interface with no members; it only tags implementing types.
 */
package app.pricing;

public interface PricingStateMarker {
}
