/*
 * Exposes the keys of a HashMapBuilder as a mutable set view: lookups, adds and removals go
 * straight to the backing map, so a change shows in both. Bulk mutating operations first call
 * checkIsMutable, then fall back to the element-wise defaults of AbstractMutableSet. Serialization
 * works only once the backing map is read-only.
 */
package collections;

import java.io.NotSerializableException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.AbstractMutableSet;

public final class MapKeySet extends AbstractMutableSet implements Serializable {

    /**
     * Shared view over HashMapBuilder.EMPTY.
     */
    public static final MapKeySet EMPTY = new MapKeySet(HashMapBuilder.EMPTY);
    public final HashMapBuilder backingMap;

    public MapKeySet() {
        this(new HashMapBuilder());
    }

    private final Object writeReplace() throws NotSerializableException {
        if (!this.backingMap.isReadOnly) {
            throw new NotSerializableException("The set cannot be serialized while it is being built.");
        }
        // The set is written as a SerializedKeySet proxy built with 1 and this set, not as itself.
        return new SerializedKeySet(1, this);
    }

    @Override
    public final boolean add(Object obj) {
        // Any negative index from addKey makes this return false.
        if (this.backingMap.addKey(obj) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Checked up front so a read-only map fails before any element is touched.
        this.backingMap.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final int getSize() {
        return this.backingMap.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        HashMapBuilder hashMapBuilder = this.backingMap;
        // Kind 1 makes the iterator yield keys.
        return new HashIterator(hashMapBuilder, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z;
        HashMapBuilder hashMapBuilder = this.backingMap;
        hashMapBuilder.checkIsMutable();
        // A negative index means the key is absent; nothing is removed and false is returned.
        int findKey = hashMapBuilder.findKey(obj);
        if (findKey < 0) {
            findKey = -1;
        } else {
            hashMapBuilder.removeKeyAt(findKey);
        }
        if (findKey >= 0) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        this.backingMap.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        this.backingMap.checkIsMutable();
        return super.retainAll(collection);
    }

    public MapKeySet(HashMapBuilder hashMapBuilder) {
        this.backingMap = hashMapBuilder;
    }
}
