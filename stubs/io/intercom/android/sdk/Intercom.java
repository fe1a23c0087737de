// Stand-in for the customer-chat SDK (io.intercom.android:intercom-sdk), which Maven Central does
// not serve: it keeps what the app asked of the chat in memory (initialised, messenger opened,
// bottom padding, pushes to show) and opens no screen and no connection.
package io.intercom.android.sdk;

import android.app.Application;

public class Intercom {
    private static volatile Intercom client;

    private int bottomPadding;
    private volatile io.intercom.android.sdk.identity.Registration registration;
    private volatile UserAttributes attributes;
    private int messengerOpened;
    private int pushMessagesHandled;

    private Intercom() {
    }

    /** Must come before client(); the keys are the chat workspace's. */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static Intercom client() {
        Intercom current = client;
        if (current == null) {
            throw new IllegalStateException("Intercom.initialize was not called");
        }
        return current;
    }

    /** Shows a chat push that opened the app; here it only counts it. */
    public void handlePushMessage() {
        pushMessagesHandled++;
    }

    public void displayMessenger() {
        messengerOpened++;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getMessengerOpenedCount() {
        return messengerOpened;
    }

    public int getPushMessagesHandledCount() {
        return pushMessagesHandled;
    }

    /** Identifies the visitor of the messenger (the signed-in rider). */
    public void loginIdentifiedUser(io.intercom.android.sdk.identity.Registration registration) {
        this.registration = registration;
    }

    /** Replaces the visitor's details shown to the agents. */
    public void updateUser(UserAttributes attributes) {
        this.attributes = attributes;
    }

    /** Forgets the visitor (signed out). */
    public void logout() {
        registration = null;
        attributes = null;
    }

    public io.intercom.android.sdk.identity.Registration getRegistration() {
        return registration;
    }

    public UserAttributes getUserAttributes() {
        return attributes;
    }
}
