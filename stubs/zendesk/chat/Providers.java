// Stand-in for the support-chat SDK's (Zendesk Chat) provider set, got from Chat.INSTANCE.providers().
package zendesk.chat;

public interface Providers {
    ChatProvider chatProvider();

    ConnectionProvider connectionProvider();
}
