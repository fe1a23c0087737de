/*
 * Holds a string key together with a list of values, both stored by the constructor in public
 * final fields.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyedValues {
    public final String key;
    public final List values;
    public static final int STABILITY = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public KeyedValues(String key, List values) {
        this.key = key;
        this.values = values;
    }
}
