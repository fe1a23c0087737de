/*
 * Presents one slot of a CompactMap as a live Map.Entry, identified by the captured key together
 * with a cached array index. Before each read or write the cached index is checked again, so the
 * entry follows its key if slots move, and reports absence once the key is gone. When the map has
 * a backing Map, reads and writes go to it by key, and the arrays are not used.
 */
package app.camera.compose;

import app.ui2.ObjectEquality;

import java.util.Map;

public final class MapEntryImpl extends MapEntryBase {
    public final CompactMap map;
    public final Object key;
    public int index;

    /**
     * Reads the key from slot i straight away, so i must be a valid index into the keys array.
     */
    public MapEntryImpl(CompactMap compactMap, int i) {
        super();
        Object obj;
        this.map = compactMap;
        Object[] objArr = compactMap.keys;
        obj = objArr[i];
        this.key = obj;
        this.index = i;
    }

    /**
     * The cached index is kept only while it is not -1, lies below size, and still holds an equal
     * key. Otherwise indexOf is run again and may store -1. For example, index 3 after a removal
     * that shrinks size to 3 fails the range check and triggers a lookup.
     */
    public final void refreshIndex() {
        if (this.index == -1 || this.index >= this.map.size() || !ObjectEquality.equal(this.key, this.map.keys[this.index])) {
            CompactMap compactMap = this.map;
            Object obj = CompactMap.ABSENT;
            this.index = compactMap.indexOf(this.key);
        }
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        // A non-null backing map takes precedence, and the cached index is not touched.
        Map backingMap = this.map.backingMap();
        if (backingMap != null) {
            return backingMap.get(this.key);
        }
        refreshIndex();
        // A key that is no longer present reads as null rather than as a stale array value.
        if (this.index == -1) {
            return null;
        }
        Object[] objArr = this.map.values;
        return objArr[this.index];
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        Map backingMap = this.map.backingMap();
        if (backingMap != null) {
            return backingMap.put(this.key, obj);
        }
        refreshIndex();
        // A missing key is added back through put, so setValue on a removed entry recreates the
        // mapping and returns null as the previous value.
        if (this.index == -1) {
            this.map.put(this.key, obj);
            return null;
        }
        Object[] objArr = this.map.values;
        // Overwrites the slot in place and returns the value it held, as Map.Entry.setValue
        // specifies.
        Object obj2 = objArr[this.index];
        Object[] objArr2 = this.map.values;
        objArr2[this.index] = obj;
        return obj2;
    }
}
