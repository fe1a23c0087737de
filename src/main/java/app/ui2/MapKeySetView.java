/*
 * An ImmutableSet view whose membership test and size come from the map, while iteration and
 * copying go through the separate key list. The set stays consistent only if the list holds
 * exactly the map's keys. A key whose lookup returns null counts as absent.
 */
package app.ui2;

import java.util.Iterator;

public final class MapKeySetView extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient ImmutableList keys;

    public MapKeySetView(ImmutableMap immutableMap, ImmutableList immutableList) {
        this.map = immutableMap;
        this.keys = immutableList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyInto(int offset, Object[] array) {
        return this.keys.copyInto(offset, array);
    }

    @Override
    public final Iterator iterator() {
        return this.keys.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
