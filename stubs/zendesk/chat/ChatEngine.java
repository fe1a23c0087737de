// Stand-in for the support-chat SDK's (Zendesk Chat) engine that a messaging screen talks through.
package zendesk.chat;

import app.chat.ChatEngineBase;

public final class ChatEngine implements ChatEngineBase {
    private ChatEngine() {
    }

    public static ChatEngineBase engine() {
        return new ChatEngine();
    }

    @Override
    public String getId() {
        return "chat";
    }

    @Override
    public void send(String text) {
        Chat.INSTANCE.providers().chatProvider().sendMessage(text);
    }
}
