/*
 * Pairs a MessageRef with the ActionTarget produced as its result.
 */
package app.messaging;

public interface MessageResult {
    MessageRef getMessage();

    ActionTarget getResult();
}
