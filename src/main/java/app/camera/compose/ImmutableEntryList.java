/*
 * Presents an ImmutableEntrySet as a read-only list, building each entry on demand from the set's
 * shared array, with the set's size field as its length.
 */
package app.camera.compose;

import java.util.AbstractMap;

import app.ui2.WorkEnumConverters;

public final class ImmutableEntryList extends ImmutableListBase {
    public final ImmutableEntrySet entrySet;

    public ImmutableEntryList(ImmutableEntrySet set) {
        this.entrySet = set;
    }

    @Override
    public Object get(int index) {
        ImmutableEntrySet set = this.entrySet;
        WorkEnumConverters.checkIndex(index, set.size);
        // Keys and values are stored interleaved in the backing array.
        int keyIndex = index << 1;
        Object key = set.entries[keyIndex];
        // Calling getClass makes a null key or value throw NullPointerException before any entry
        // is built.
        key.getClass();
        Object value = set.entries[keyIndex + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public int size() {
        return this.entrySet.size;
    }
}
