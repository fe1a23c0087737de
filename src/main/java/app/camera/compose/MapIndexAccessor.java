/*
 * Iterates a CompactMap, turning each slot index passed to get into the key for offset 0, a new
 * MapEntryImpl for offset 1, and the value for any other offset.
 */
package app.camera.compose;

import app.ui2.UnmodifiableIterator;

public final class MapIndexAccessor extends UnmodifiableIterator {
    public final int offset;
    public final CompactMap map;

    public MapIndexAccessor(CompactMap compactMap, int i) {
        super(compactMap);
        this.offset = i;
        this.map = compactMap;
    }

    @Override
    public final Object get(int i) {
        switch (this.offset) {
            case 0:
                Object[] objArr = this.map.keys;
                return objArr[i];
            case 1:
                // A fresh entry is created for each call. It holds the map and the slot's key, so
                // it can re-find the slot after later changes.
                return new MapEntryImpl(this.map, i);
            default:
                Object[] objArr2 = this.map.values;
                return objArr2[i];
        }
    }
}
