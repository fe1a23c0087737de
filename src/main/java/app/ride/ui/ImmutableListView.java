/*
 * List view over a PairArrayMap that gives each stored key-value pair as an immutable map entry.
 */
package app.ride.ui;

import java.util.AbstractMap;

import app.ui2.KeyboardAwareScreens;

public final class ImmutableListView extends ImmutableList {
    public final PairArrayMap c;

    public ImmutableListView(PairArrayMap map) {
        this.c = map;
    }

    @Override // java.util.List
    public final Object get(int i) {
        PairArrayMap map = this.c;
        KeyboardAwareScreens.checkElementIndex(i, map.entryCount);
        // Pairs sit side by side in keysAndValues, so entry 2 reads slots 4 and 5.
        int i2 = i + i;
        Object[] objArr = map.keysAndValues;
        Object obj = objArr[i2];
        // getClass() throws NullPointerException if the key or value slot is null.
        obj.getClass();
        Object obj2 = objArr[i2 + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.c.entryCount;
    }
}
