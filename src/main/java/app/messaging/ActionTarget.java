/*
 * Exposes an action's id, whether it closes the message, its URL and its URL target.
 */
package app.messaging;

public interface ActionTarget {
    String getActionId();

    boolean getClosingMessage();

    String getUrl();

    UrlTarget getUrlTarget();
}
