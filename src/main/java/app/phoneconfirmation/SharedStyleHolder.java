/*
 * Holds one ComposableLambda, created once when the class loads, that wraps
 * PhoneConfirmationContentLambda.contentInstance with a fixed number.
 */
package app.phoneconfirmation;

import composables.ComposableLambda;

public abstract class SharedStyleHolder {
    public static final ComposableLambda sharedStyle;

    static {
        PhoneConfirmationContentLambda contentInstance = PhoneConfirmationContentLambda.contentInstance;
        sharedStyle = new ComposableLambda(contentInstance, false, 1665524869);
    }
}
