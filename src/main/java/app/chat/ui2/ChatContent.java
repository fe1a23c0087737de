/*
 * Groups a list of items, an action listener and a ScrollPadding so they travel together; the
 * constructor sets all three fields once, and they are never reassigned.
 */
package app.chat.ui2;

import java.util.ArrayList;
import java.util.List;

public final class ChatContent {
    public final List items;
    public final MessageActionListener listener;
    public final ScrollPadding state;

    public ChatContent(ArrayList items, io.sentry.internal.debugmeta.c_2 listener, ScrollPadding state) {
        this.items = items;
        this.listener = listener;
        this.state = state;
    }
}
