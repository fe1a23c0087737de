/*
 * An immutable holder for one chat screen's texts, flags, padding, item list, multiplex config and
 * header, with every field set once in the constructor. The constructor takes its arguments in a
 * different order from the field list, so match them by name when calling it.
 */
package app.chat.ui2;

import java.util.ArrayList;
import java.util.List;

import multiplex.MultiplexConfig;

public final class ChatInfo {
    public final String subtitle;
    public final boolean visible;
    public final MultiplexConfig config;
    public final ScrollPadding state;
    public final ChatHeader header;
    public final List items;
    public final String title;
    public final boolean enabled;

    public ChatInfo(String title, String subtitle, boolean enabled, ScrollPadding state, ArrayList items,
            boolean visible, MultiplexConfig config, ChatHeader header) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.state = state;
        this.items = items;
        this.visible = visible;
        this.config = config;
        this.header = header;
    }
}
