/*
 * Holds a fixed key and value as a read-only, serializable map entry.
 */
package app.ui2;

import java.io.Serializable;

public final class KeyValuePair extends MapController implements Serializable {
    public final Object key;
    public final Object value;

    public KeyValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * The pair is immutable; any call to change its value throws UnsupportedOperationException.
     */
    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}
