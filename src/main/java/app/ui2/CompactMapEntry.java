/*
 * Presents one key of an ArrayBackedMap as a Map entry over the map's parallel keys and values
 * arrays. The key is fixed at construction, while the array index is cached and checked again
 * before each array access; when the map reports a backing Map, values go through it by key
 * instead.
 */
package app.ui2;

import java.util.Map;

public final class CompactMapEntry extends AbstractEntry {
    public final ArrayBackedMap map;
    public final Object key;
    public int index;

    public CompactMapEntry(ArrayBackedMap map, int index) {
        this.map = map;
        Object[] keys = map.keys;
        key = keys[index];
        this.index = index;
    }

    // Re-resolves the index if the map was modified since the entry was created.
    public final void refreshIndex() {
        int index = this.index;
        Object key = this.key;
        ArrayBackedMap map = this.map;
        // The cached index is kept only while it is in range and its slot still holds this key;
        // e.g. index 3 in a map shrunk to size 2 forces a lookup.
        if (index != -1 && index < map.size()) {
            int currentIndex = this.index;
            Object[] keys = map.keys;
            if (HashUtils.equal(key, keys[currentIndex])) {
                return;
            }
        }
        Object notFound = ArrayBackedMap.NOT_FOUND;
        this.index = map.indexOf(key);
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        ArrayBackedMap map = this.map;
        Map backing = map.backingMap();
        if (backing != null) {
            return backing.get(key);
        }
        refreshIndex();
        int index = this.index;
        if (index == -1) {
            return null;
        }
        Object[] values = map.values;
        return values[index];
    }

    @Override
    public final Object setValue(Object value) {
        ArrayBackedMap map = this.map;
        Map backing = map.backingMap();
        Object key = this.key;
        if (backing != null) {
            return backing.put(key, value);
        }
        refreshIndex();
        int index = this.index;
        // A key removed since the entry was made is put back through the map, and null is returned
        // as the previous value.
        if (index == -1) {
            map.put(key, value);
            return null;
        }
        Object[] values = map.values;
        Object previous = values[index];
        values[index] = value;
        return previous;
    }
}
