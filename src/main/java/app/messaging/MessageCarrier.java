/*
 * Gives access to the MessageRef carried by the implementing object.
 */
package app.messaging;

public interface MessageCarrier {
    MessageRef getMessage();
}
