/*
 * Groups a session owner, a list of entries, a session configuration and a label into one value;
 * the constructor stores its four arguments unchanged in public final fields.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Session {
    public static final int STABILITY = 0;
    public final SessionOwner owner;
    public final List entries;
    public final SessionConfig config;
    public final String label;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Session(SessionOwner sessionOwner, List list, SessionConfig sessionConfig, String str) {
        this.owner = sessionOwner;
        this.entries = list;
        this.config = sessionConfig;
        this.label = str;
    }
}
