/*
 * Lets an implementer expose the MessageRef it relates to.
 */
package app.messaging;

public interface MessageAware {
    MessageRef getMessage();
}
