/*
 * Empty interface with no members; implementing it adds no methods to a type.
 */
package app.viewmodel5;

public interface Marker {
}
