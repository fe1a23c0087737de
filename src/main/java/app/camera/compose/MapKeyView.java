/*
 * Immutable set of a map's keys: membership is answered by the map, while iteration, size and
 * copying come from a backing list.
 */
package app.camera.compose;

import java.util.Iterator;

import app.ui2.IndexedMap;

public final class MapKeyView extends ImmutableSetBase {
    public final transient IndexedMap map;
    public final transient ImmutableListBase list;

    public MapKeyView(IndexedMap indexedMap, SingleEntryList singleEntryList) {
        this.map = indexedMap;
        this.list = singleEntryList;
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Membership is a map lookup, so a key whose get returns null counts as absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.list.copyIntoArray(objArr);
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override // java.util.Collection
    public final int size() {
        // Size is fixed at one, matching the single-entry list the constructor takes; getClass
        // fails fast when map is null.
        this.map.getClass();
        return 1;
    }
}
