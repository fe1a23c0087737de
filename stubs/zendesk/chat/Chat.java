// Stand-in for the support-chat SDK (Zendesk Chat, zendesk.chat.Chat), which Maven Central does not
// serve. It keeps one conversation per visitor and exchanges its messages with the chat area of the
// stand-in server (stubs.server.ChatArea), found through the system property "rider.server.url";
// without that property the conversation stays on the device (no agent answers).
package zendesk.chat;

import android.content.Context;

public final class Chat {
    public static final Chat INSTANCE = new Chat();

    private volatile ChatService service;
    private volatile ChatProvidersConfiguration configuration = ChatProvidersConfiguration.builder().build();

    private Chat() {
    }

    /** Sets up the chat of one account (the chat workspace's key); must come before providers(). */
    public void init(Context context, String accountKey) {
        init(context, accountKey, null);
    }

    public synchronized void init(Context context, String accountKey, String appId) {
        if (service == null || !service.accountKey.equals(accountKey)) {
            service = new ChatService(accountKey);
        }
    }

    /** The providers; null before init, as with the SDK. */
    public Providers providers() {
        return service;
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        this.configuration = configuration;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return configuration;
    }

    /** Forgets the visitor (signed out): the next messages start a new conversation. */
    public void resetIdentity() {
        configuration = ChatProvidersConfiguration.builder().build();
        ChatService current = service;
        if (current != null) {
            current.newVisitor();
        }
    }
}
