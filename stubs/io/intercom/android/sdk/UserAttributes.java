// Stand-in for the customer-chat SDK's (io.intercom.android:intercom-sdk, not on Maven Central)
// details of the messenger's visitor.
package io.intercom.android.sdk;

public final class UserAttributes {
    public final String email;
    public final String name;
    public final String phone;
    public final Boolean unsubscribedFromEmails;
    public final String languageOverride;

    private UserAttributes(Builder builder) {
        this.email = builder.email;
        this.name = builder.name;
        this.phone = builder.phone;
        this.unsubscribedFromEmails = builder.unsubscribedFromEmails;
        this.languageOverride = builder.languageOverride;
    }

    /**
     * The real builder also sets the user id, company, sign-up date and custom attributes; this
     * stub's builder keeps only five fields.
     */
    public static final class Builder {
        private String email;
        private String name;
        private String phone;
        private Boolean unsubscribedFromEmails;
        private String languageOverride;

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withUnsubscribedFromEmails(boolean unsubscribed) {
            this.unsubscribedFromEmails = unsubscribed;
            return this;
        }

        public Builder withLanguageOverride(String language) {
            this.languageOverride = language;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
