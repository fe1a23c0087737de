/*
 * Adds no members; it only gives ObjectEncoder a separate type to test for.
 */
package encoding;

public interface ObjectEncoderMarker extends ObjectEncoder {
}
