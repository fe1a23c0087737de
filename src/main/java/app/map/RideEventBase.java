/*
 * Empty abstract base class with no members and no behaviour of its own.
 */
package app.map;

public abstract class RideEventBase {
}
