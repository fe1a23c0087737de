/*
 * Empty marker interface: implementing it adds a type, no methods.
 */
package app.endride;

public interface EndRideEvent {
}
