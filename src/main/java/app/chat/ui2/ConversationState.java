/*
 * Holds the parts of one conversation screen state, set once in the constructor, plus two static
 * values shared by every instance.
 */
package app.chat.ui2;

import conversation.ActionSet;
import conversation.InputState;
import conversation.TextPair;

import java.util.UUID;

import store.MessageStore;

public final class ConversationState {
    public final ChatDimensions config;
    public final MessageStore messages;
    public final InputState inputState;
    public final ActionSet actions;
    public final ChatHeader header;
    public final FlowActionSource footer;
    public final boolean isLoading;
    public static final String SESSION_ID;
    public static final TextPair EMPTY_KEY;

    static {
        // Generated once when the class is initialised, so all instances in one process share it
        // and a fresh process gets a new one.
        SESSION_ID = UUID.randomUUID().toString();
        // One shared pair instance, made at class initialisation, that callers can reuse instead
        // of building their own.
        EMPTY_KEY = new TextPair("", "");
    }

    public ConversationState(ChatDimensions config, MessageStore messages, InputState inputState, ActionSet actions,
            ChatHeader header, FlowActionSource footer, boolean isLoading) {
        this.config = config;
        this.messages = messages;
        this.inputState = inputState;
        this.actions = actions;
        this.header = header;
        this.footer = footer;
        this.isLoading = isLoading;
    }
}
