/*
 * Single callback that receives one ActionOption per call.
 */
package app.chat.ui2;

import conversation.ActionOption;

public interface MessageActionListener {
    void onAction(ActionOption action);
}
