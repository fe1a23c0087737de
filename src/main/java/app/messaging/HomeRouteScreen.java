package app.messaging;

/**
 * Told when the rider taps an action of an in-app message (the click listener that
 * InAppMessagingController registers).
 */
public interface HomeRouteScreen {
    void onClick(MessageResult result);
}
