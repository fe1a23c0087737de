/*
 * Lets the implementing object report which MessageRef it owns.
 */
package app.messaging;

public interface MessageOwner {
    MessageRef getMessage();
}
