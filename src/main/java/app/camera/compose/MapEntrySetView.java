/*
 * Provides two set views of a CompactMap in one class: mode 0 acts as the entry set, and any other
 * mode as the key set. Each operation first checks for a backing Map and delegates to its entrySet
 * or keySet. Without one, it works directly on the compact arrays. Removals write through to the
 * map, and iteration hands out MapIndexAccessor iterators, with offset 1 for entries and 0 for
 * keys.
 */
package app.camera.compose;

import app.ui2.HashCodes;
import app.ui2.ObjectEquality;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet {
    /**
     * 0 selects entry behaviour; every other value selects key behaviour.
     */
    public final int mode;
    public final CompactMap map;

    public MapEntrySetView(CompactMap compactMap, int i) {
        super();
        this.mode = i;
        this.map = compactMap;
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection
    public final void clear() {
        // Both views clear the entire map, because removing every key or every entry empties it.
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                CompactMap compactMap = this.map;
                Map backingMap = compactMap.backingMap();
                if (backingMap != null) {
                    return backingMap.entrySet().contains(obj);
                }
                // Objects that are not Map.Entry instances are never members. An entry counts only
                // if its key is present and the stored value equals its value; for example, key k
                // mapped to 1 does not contain the entry (k, 2).
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int indexOf = compactMap.indexOf(entry.getKey());
                    if (indexOf != -1) {
                        Object[] objArr = compactMap.values;
                        if (ObjectEquality.equal(objArr[indexOf], entry.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                // Key view: membership is plain key containment, which covers the backing-map case
                // as well.
                return this.map.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                CompactMap compactMap = this.map;
                Map backingMap = compactMap.backingMap();
                if (backingMap != null) {
                    return backingMap.entrySet().iterator();
                }
                // Offset 1 makes the iterator produce a MapEntryImpl for each slot.
                return new MapIndexAccessor(compactMap, 1);
            default:
                CompactMap compactMap2 = this.map;
                Map backingMap2 = compactMap2.backingMap();
                if (backingMap2 != null) {
                    return backingMap2.keySet().iterator();
                }
                // Offset 0 yields the stored keys themselves.
                return new MapIndexAccessor(compactMap2, 0);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                CompactMap compactMap = this.map;
                Map backingMap = compactMap.backingMap();
                if (backingMap != null) {
                    return backingMap.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // When isFull() is true, this branch removes nothing and returns false.
                    if (!compactMap.isFull()) {
                        int hashSeed = compactMap.hashSeed();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object obj2 = compactMap.table;
                        int[] iArr = compactMap.entries;
                        Object[] objArr = compactMap.keys;
                        Object[] objArr2 = compactMap.values;
                        // The lookup matches on both key and value with the map's current
                        // hashSeed. A result of -1 is treated as no match, so an entry whose value
                        // differs from the stored one is not removed.
                        int b = HashCodes.remove(key, value, hashSeed, obj2, iArr, objArr, objArr2);
                        if (b != -1) {
                            // removeAt receives the found index and the same hashSeed that was
                            // used for the lookup. Only after that are size reduced by one and
                            // modCount raised by 32.
                            compactMap.removeAt(b, hashSeed);
                            compactMap.size--;
                            compactMap.modCount += 32;
                            return true;
                        }
                    }
                }
                return false;
            default:
                CompactMap compactMap2 = this.map;
                Map backingMap2 = compactMap2.backingMap();
                if (backingMap2 != null) {
                    return backingMap2.keySet().remove(obj);
                }
                // removeKey signals a missing key by returning the ABSENT marker. Any other result
                // counts as a removal and gives true.
                if (compactMap2.removeKey(obj) != CompactMap.ABSENT) {
                    return true;
                }
                return false;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Both views report the map's size, because each key has exactly one entry.
        switch (this.mode) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
