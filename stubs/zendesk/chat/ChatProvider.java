// Stand-in for the support-chat SDK's (Zendesk Chat) conversation: send messages, observe the state.
package zendesk.chat;

public interface ChatProvider {
    void observeChatState(ObservationScope scope, Observer<ChatState> observer);

    ChatState getChatState();

    /** Adds the visitor's message to the conversation and sends it to the agents. */
    ChatLog.Message sendMessage(String message);
}
