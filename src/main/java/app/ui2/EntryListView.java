/*
 * Presents the entries of an EntrySetView as a list, building each entry from the key and value
 * stored side by side in its keyValueTable.
 */
package app.ui2;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableList {
    public final EntrySetView map;

    public EntryListView(EntrySetView map) {
        this.map = map;
    }

    @Override
    public Object get(int index) {
        EntrySetView map = this.map;
        PaymentMethodScreens2.checkIndex(index, map.size);
        // Keys sit at even slots with each value right after its key, so index 2 reads slots 4 and
        // 5. Each call builds a new SimpleImmutableEntry.
        int keyIndex = index * 2;
        Object[] array = map.keyValueTable;
        Object key = array[keyIndex];

        // keys and values must not be null
        key.getClass();
        Object value = array[keyIndex + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public int size() {
        return map.size;
    }
}
