// Stand-in for the support-chat SDK's (Zendesk Chat) provider configuration: the visitor details
// sent with the next messages.
package zendesk.chat;

public final class ChatProvidersConfiguration {
    private final VisitorInfo visitorInfo;

    private ChatProvidersConfiguration(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public static final class Builder {
        private VisitorInfo visitorInfo;

        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration(visitorInfo);
        }
    }
}
