/*
 * Single accessor returning the MessageRef an implementer bears.
 */
package app.messaging;

public interface MessageBearer {
    MessageRef getMessage();
}
