/*
 * Holds a map's entries as a set. It keeps the map for membership tests and an interleaved
 * key-value array for iteration and copying. Iteration and copying both go through an
 * EntryListView created on first use and stored in the inherited asList field. The size is read
 * once from map.size() in the constructor and not refreshed.
 */
package app.ui2;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends ImmutableSet {
    public final transient Object[] keyValueTable;
    public final transient ImmutableMap map;
    public final transient int size;

    public EntrySetView(ImmutableMap map, Object[] keyValueTable) {
        this.map = map;
        this.keyValueTable = keyValueTable;
        this.size = map.size();
    }

    @Override
    public int copyInto(int offset, Object[] dst) {
        // The cached list is reused when present, so copyInto and iterator share one EntryListView
        // over keyValueTable.
        ImmutableList entryListView = asList;
        if (entryListView == null) {
            entryListView = new EntryListView(this);
            asList = entryListView;
        }
        return entryListView.copyInto(offset, dst);
    }

    @Override
    public boolean contains(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // Membership is decided by looking the key up in map, not by scanning keyValueTable. An
        // entry with a null value is never contained, and neither is one whose value differs from
        // the map's.
        if (value == null || !value.equals(map.get(key))) {
            return false;
        }
        return true;
    }

    @Override
    public Iterator iterator() {
        ImmutableList entryListView = asList;
        if (entryListView == null) {
            entryListView = new EntryListView(this);
            asList = entryListView;
        }
        return entryListView.listIterator(0);
    }

    @Override
    public int size() {
        return size;
    }
}
