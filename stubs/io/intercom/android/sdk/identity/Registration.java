// Stand-in for the customer-chat SDK's (io.intercom.android:intercom-sdk, not on Maven Central)
// identification of the messenger's visitor.
package io.intercom.android.sdk.identity;

public final class Registration {
    private String userId;
    private String email;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }
}
