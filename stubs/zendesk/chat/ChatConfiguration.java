// Stand-in for the support-chat SDK's (Zendesk Chat) chat screen configuration.
package zendesk.chat;

import zendesk.configurations.Configuration;

public final class ChatConfiguration implements Configuration {
    private final boolean preChatFormEnabled;
    private final boolean agentAvailabilityEnabled;

    private ChatConfiguration(Builder builder) {
        this.preChatFormEnabled = builder.preChatFormEnabled;
        this.agentAvailabilityEnabled = builder.agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isPreChatFormEnabled() {
        return preChatFormEnabled;
    }

    public boolean isAgentAvailabilityEnabled() {
        return agentAvailabilityEnabled;
    }

    public static final class Builder {
        private boolean preChatFormEnabled = true;
        private boolean agentAvailabilityEnabled = true;

        public Builder withPreChatFormEnabled(boolean enabled) {
            this.preChatFormEnabled = enabled;
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            this.agentAvailabilityEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
