/*
 * Bundles seven collaborators a chat view works with: an activity host, a sender, a presenter, a
 * model, two form state objects and a list state. Each is passed in and stored as a final field,
 * so the bundle is fixed once built. Nothing here calls into any of them.
 */
package app.chat.ui2;

import conversation.ConversationListState;
import conversation.MessageSender;
import conversation.MessagingModel;

import host.ActivityHost;

import messagingui.Presenter;

public final class ChatViewState {
    public final ActivityHost resources;
    public final MessageSender sender;
    public final Presenter presenter;
    public final MessagingModel model;
    public final FormStateSimple scrollHelper;
    public final FormStateOption handler;
    public final ConversationListState listState;

    public ChatViewState(ActivityHost resources, MessageSender sender, Presenter presenter, MessagingModel model, FormStateSimple scrollHelper, FormStateOption handler, ConversationListState listState) {
        this.resources = resources;
        this.sender = sender;
        this.presenter = presenter;
        this.model = model;
        this.scrollHelper = scrollHelper;
        this.handler = handler;
        this.listState = listState;
    }
}
