/*
 * Keeps an input box together with the model and presenter that work with it; the constructor sets
 * all three, and they are not changed afterwards.
 */
package app.chat.ui2;

import conversation.MessagingModel;

import messagingui.Presenter;

import zendesk.classic.messaging.ui.InputBox;

public final class InputBoxState {
    public final MessagingModel inputModel;
    public final InputBox inputBox;
    public final Presenter presenter;

    public InputBoxState(MessagingModel inputModel, InputBox inputBox, Presenter presenter) {
        this.inputModel = inputModel;
        this.inputBox = inputBox;
        this.presenter = presenter;
    }
}
