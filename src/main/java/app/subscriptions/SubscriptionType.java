/*
 * Lists the three subscription channels; the model store's hydration step acts on PUSH only.
 */
package app.subscriptions;

public enum SubscriptionType {
    EMAIL,
    SMS,
    PUSH
}
