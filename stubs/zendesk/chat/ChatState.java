// Stand-in for the support-chat SDK's (Zendesk Chat) snapshot of the conversation.
package zendesk.chat;

import java.util.Collections;
import java.util.List;

public final class ChatState {
    private final List<ChatLog> chatLogs;

    public ChatState(List<ChatLog> chatLogs) {
        this.chatLogs = Collections.unmodifiableList(chatLogs);
    }

    public List<ChatLog> getChatLogs() {
        return chatLogs;
    }
}
