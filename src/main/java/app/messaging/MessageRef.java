/*
 * Identifies a message by a string id, its only exposed property.
 */
package app.messaging;

public interface MessageRef {
    String getMessageId();
}
