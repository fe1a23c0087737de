/*
 * Exposes the values of one of four container types as a single Collection, with kind choosing the
 * type: 0 an ArrayBackedMap, 1 a MapAccessor, 2 a MultiMap, and any other value a MultiMapSet.
 * Each method switches on kind and casts source to match, so a source that does not fit its kind
 * fails with ClassCastException on first use. Methods not overridden here come from
 * AbstractCollection and work through iterator and size.
 */
package app.ui2;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.collect.MapAccessor;
import app.camera.compose.MapIndexAccessor;
import app.multimap.MultiMap;
import app.multimap.MultiMapBase;
import app.multimap.MultiMapIterator;
import app.multimap.MultiMapSet;
import app.multimap.MultiMapSetIterator;
import app.multimap.MultiMapValues;

public final class SwitchableCollection extends AbstractCollection {
    public final int kind;
    public final Object source;

    public SwitchableCollection(int kind, Serializable source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((ArrayBackedMap) source).clear();
                return;
            case 1:
                ((MapAccessor) source).clear();
                return;
            case 2:
                ((MultiMapValues) (MultiMap) source).clearAll();
                return;
            default:
                ((MultiMapSet) source).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (kind) {
            case 2:
                // For a MultiMap, the value collections behind each key are searched one by one,
                // stopping at the first that contains o.
                for (Collection collection
                        : (Iterable<Collection>) (PointsInfo) ((MultiMap) source).asMap().values()) {
                    if (collection.contains(o)) {
                        return true;
                    }
                }
                return false;
            default:
                // Other kinds use AbstractCollection.contains, a linear scan through iterator().
                return super.contains(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                ArrayBackedMap map = (ArrayBackedMap) this.source;
                Map backing = map.backingMap();
                // When the map reports a backing Map, that map's values iterator is used directly;
                // otherwise an index-based view over this map is returned.
                return backing != null ? backing.values().iterator() : new IndexedItemsView(map, 2);
            }
            case 1: {
                MapAccessor map = (MapAccessor) this.source;
                Map backing = map.backingMap();
                return backing != null ? backing.values().iterator() : new MapIndexAccessor(map, 2);
            }
            case 2: {
                MultiMapValues values = (MultiMapValues) (MultiMap) this.source;
                return new MultiMapIterator((MultiMapBase) values);
            }
            default: {
                MultiMapSet set = (MultiMapSet) this.source;
                Map backing = set.backingMap();
                return backing != null ? backing.values().iterator() : new MultiMapSetIterator(set, 2);
            }
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((ArrayBackedMap) source).size();
            case 1:
                return ((MapAccessor) source).size();
            case 2:
                // The MultiMap size comes from its totalSize field rather than from iterating.
                return ((MultiMapValues) (MultiMap) source).totalSize;
            default:
                return ((MultiMapSet) source).size();
        }
    }
}
