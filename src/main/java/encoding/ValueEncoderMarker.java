/*
 * Adds no members; it only gives ObjectEncoder another separate type to test for.
 */
package encoding;

public interface ValueEncoderMarker extends ObjectEncoder {
}
