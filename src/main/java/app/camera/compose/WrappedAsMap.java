/*
 * Presents a ListMultimap's key-to-collection map as a Map whose values are live list views, and
 * keeps the owner's modCount in step when entries are removed. Size, equality, hashing and
 * printing go straight to backingMap, which may be the owner's whole map or only a part of it. The
 * key set is shared through the owner, while the entrySet and values views are built once and
 * cached here.
 */
package app.camera.compose;

import app.ui2.ValuesView;
import app.ui2.WrappedCollection;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public final class WrappedAsMap extends AbstractMap {
    public final transient Map backingMap;
    public transient EntrySetView entrySetView;
    public final ListMultimap owner;
    public transient ValuesView valuesView;

    public WrappedAsMap(ListMultimap listMultimap, Map map) {
        this.owner = listMultimap;
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        ListMultimap listMultimap = this.owner;
        // When this view covers the owner's whole map, everything is emptied at once and modCount
        // is set to 0 instead of being reduced entry by entry.
        if (this.backingMap == listMultimap.map) {
            // Each collection is cleared before the map, so the collection objects themselves end
            // up empty, not merely unreachable from the map.
            for (Collection collection : (Collection<Collection>) listMultimap.map.values()) {
                collection.clear();
            }
            listMultimap.map.clear();
            listMultimap.modCount = 0;
            return;
        }
        // A partial view removes only its own entries, through the iterator, so the backing map is
        // never changed behind the iterator's back.
        Iterator it = this.backingMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Collection collection2 = (Collection) entry.getValue();
            Object key = entry.getKey();
            new WrappedEntry(key, listMultimap.wrapCollection(key, (Collection) entry.getValue()));
            if (!(collection2 != null)) {
                throw new IllegalStateException("no calls to next() since the last call to remove()");
            }
            it.remove();
            // Size is read before clear; an entry holding 3 values lowers modCount by 3.
            int size = collection2.size();
            listMultimap.modCount -= size;
            collection2.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Map map = this.backingMap;
        map.getClass();
        try {
            // Maps that reject the key's type or a null key throw instead, and those cases count
            // as absent; get uses the same tolerant lookup and returns null.
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.backingMap.equals(obj);
    }

    @Override
    public final Object get(Object obj) {
        Map map = this.backingMap;
        map.getClass();
        Object value = null;
        try {
            value = map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        Collection collection = (Collection) value;
        if (collection == null) {
            return null;
        }
        ListMultimap listMultimap = this.owner;
        listMultimap.getClass();
        // Values are treated as Lists; random-access ones get the RandomAccess wrapper so callers
        // can keep using indexed access, and either wrapper is tied to the owner and key.
        if (collection instanceof RandomAccess) {
            return new WrappedRandomAccessList(listMultimap, obj, (List) collection, null);
        }
        return new WrappedCollection(listMultimap, obj, (List) collection, null);
    }

    @Override
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public final Set keySet() {
        ListMultimap listMultimap = this.owner;
        // The key set is cached on the owner, so views of one multimap share it, and it is built
        // over owner.map rather than this view's backingMap.
        WrappedKeySet wrappedKeySet = listMultimap.keySetView;
        if (wrappedKeySet != null) {
            return wrappedKeySet;
        }
        WrappedKeySet wrappedKeySet2 = new WrappedKeySet(listMultimap, (BackingMap) listMultimap.map);
        listMultimap.keySetView = wrappedKeySet2;
        return wrappedKeySet2;
    }

    @Override
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.backingMap.remove(obj);
        if (collection == null) {
            return null;
        }
        ListMultimap listMultimap = this.owner;
        listMultimap.getClass();
        // The values are copied out before the original collection is cleared, so the caller keeps
        // them while modCount drops by their count.
        ArrayList arrayList = new ArrayList(3);
        arrayList.addAll(collection);
        int size = collection.size();
        listMultimap.modCount -= size;
        collection.clear();
        return arrayList;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override
    public final Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView valuesView2 = new ValuesView(this, 1);
        this.valuesView = valuesView2;
        return valuesView2;
    }
}
