package app.influence;

import java.util.List;

/**
 * How a notification or in-app message influenced the current session: the channel it came
 * through, the kind of influence (direct, indirect or none) and the ids of the messages involved.
 */
public final class Influence {
    public final String channel;
    public final String type;
    public final List<String> ids;

    public Influence(String channel, String type, List<String> ids) {
        this.channel = channel;
        this.type = type;
        this.ids = ids;
    }
}
