/*
 * Immutable snapshot of a message list's header data and items; toBuilder copies it into a
 * MessageListBuilder for editing.
 */
package app.chat.ui2;

import builders.MessageListBuilder;

import conversation.Author;
import conversation.Timestamp;

import java.util.List;

import face.FaceImage;

public final class MessageListState {
    public final List items;
    public final boolean isTyping;
    public final FaceImage avatar;
    public final Author author;
    public final String title;
    public final Timestamp timestamp;
    public final int unread;

    public MessageListState(List items, boolean isTyping, FaceImage avatar, Author author,
            String title, Timestamp timestamp, int unread) {
        this.items = items;
        this.isTyping = isTyping;
        this.avatar = avatar;
        this.author = author;
        this.title = title;
        this.timestamp = timestamp;
        this.unread = unread;
    }

    /**
     * Copies references only, so the builder shares the same items list object, and changing that
     * list through the builder also changes what this state holds. All seven fields are carried
     * over.
     */
    public final MessageListBuilder toBuilder() {
        MessageListBuilder builder = new MessageListBuilder();
        builder.items = this.items;
        builder.typing = this.isTyping;
        builder.avatar = this.avatar;
        builder.author = this.author;
        builder.title = this.title;
        builder.timestamp = this.timestamp;
        builder.unread = this.unread;
        return builder;
    }
}
