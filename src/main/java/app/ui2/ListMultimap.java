/*
 * A multimap that keeps one list of values per key in a backing map. The size field counts every
 * value across all keys. put appends to a key's list and creates an ArrayList with capacity 3 on
 * first use. wrapCollection picks a RandomAccessWrapper when the list supports random access.
 */
package app.ui2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class ListMultimap extends WildcardType implements Serializable {

    /**
     * Counts values, not keys. put increments it and clear resets it to zero.
     */
    public transient int size;
    public final transient Map map;

    public final WrappedCollection wrapCollection(Object key, Collection collection) {
        List list = (List) collection;
        if (list instanceof RandomAccess) {
            return new RandomAccessWrapper(this, key, list, null);
        }
        return new WrappedCollection(this, key, list, null);
    }

    /**
     * When the key is absent, the new list is passed only to the wrapper; this method does not add
     * it to the map.
     */
    public final WrappedCollection wrapCollectionForKey(Object key) {
        Collection collection = (Collection) this.map.get(key);
        Collection arrayList = collection;
        if (collection == null) {
            arrayList = new ArrayList(3);
        }
        return wrapCollection(key, arrayList);
    }

    public final void clear() {
        Map map = this.map;
        // Each value list is emptied before the map is cleared, so a wrapper still holding one of
        // those lists also sees it empty.
        for (Collection collection : (Collection<Collection>) map.values()) {
            collection.clear();
        }
        map.clear();
        this.size = 0;
    }

    public final boolean put(Object key, Long value) {
        Map map = this.map;
        Collection collection = (Collection) map.get(key);
        if (collection != null) {
            // When the existing collection rejects the value, size stays the same and false is
            // returned.
            if (!collection.add(value)) {
                return false;
            }
            this.size++;
            return true;
        }
        ArrayList list = new ArrayList(3);
        if (!list.add(value)) {
            throw new AssertionError("New Collection violated the Collection spec");
        }
        this.size++;
        map.put(key, list);
        return true;
    }

    public ListMultimap() {
        super();
        CaptureRequestHolder backingMap = new CaptureRequestHolder();
        // The backing map must start empty so that size, which starts at zero, matches its
        // contents.
        if (!backingMap.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = backingMap;
    }
}
