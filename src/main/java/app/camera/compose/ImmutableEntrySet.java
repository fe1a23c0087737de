/*
 * A read-only entry set backed by a map and a flat array of alternating keys and values.
 * Membership is answered by looking the key up in the map. Iteration and copying go through a list
 * view that is created on first use and cached in asListCache.
 */
package app.camera.compose;

import java.util.Iterator;
import java.util.Map;

import app.ui2.ImmutableMapBase;

public final class ImmutableEntrySet extends ImmutableSetBase {
    /**
     * These transient fields are left out of default Java serialization.
     */
    public final transient ImmutableMapBase map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntrySet(ImmutableMapBase map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        // Size is set to 1 whatever the array length, so the set and its list view expose only the
        // pair at entries[0] and entries[1].
        this.size = 1;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value never matches, even for a key the map lacks.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int copyInto(Object[] target) {
        // The list view is created once; later copyInto and iterator calls reuse the same
        // instance.
        ImmutableListBase immutableListBase = this.asListCache;
        if (immutableListBase == null) {
            immutableListBase = new ImmutableEntryList(this);
            this.asListCache = immutableListBase;
        }
        return immutableListBase.copyInto(target);
    }

    @Override
    public Iterator iterator() {
        ImmutableListBase immutableListBase = this.asListCache;
        if (immutableListBase == null) {
            immutableListBase = new ImmutableEntryList(this);
            this.asListCache = immutableListBase;
        }
        return immutableListBase.listIterator(0);
    }

    @Override
    public int size() {
        return this.size;
    }
}
