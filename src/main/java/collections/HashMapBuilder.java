package collections;

import java.io.NotSerializableException;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jg.e_2;

/**
 * A mutable map that can be built once into a read-only one. Entries sit in insertion order in
 * slots [0, limit) of keys and values; a removed entry leaves a hole that iteration skips until
 * the slots are compacted. After build() every change throws UnsupportedOperationException.
 */
public final class HashMapBuilder extends AbstractMap implements Map, e_2, Serializable {

    /** The shared read-only empty map that build() returns for an empty builder. */
    public static final HashMapBuilder EMPTY;

    static {
        HashMapBuilder empty = new HashMapBuilder(0);
        empty.isReadOnly = true;
        EMPTY = empty;
    }

    public Object[] keys;
    public Object[] values;
    private boolean[] removed;
    /** Slot of each live key. */
    private final HashMap slotOfKey;
    /** Number of slots in use, holes included. */
    public int limit;
    /** Number of live entries. */
    public int size;
    /** Counts structural changes, so iterators can detect changes made behind them. */
    public int modCount;
    public boolean isReadOnly;

    public HashMapBuilder() {
        this(8);
    }

    public HashMapBuilder(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.keys = new Object[initialCapacity];
        this.values = new Object[initialCapacity];
        this.removed = new boolean[initialCapacity];
        this.slotOfKey = new HashMap();
    }

    private Object writeReplace() throws NotSerializableException {
        if (!this.isReadOnly) {
            throw new NotSerializableException("The map cannot be serialized while it is being built.");
        }
        SerializedMap serialized = new SerializedMap();
        serialized.map = this;
        return serialized;
    }

    /** Marks this map read-only and returns it, or the shared EMPTY map when it holds nothing. */
    public final Map build() {
        checkIsMutable();
        this.isReadOnly = true;
        return this.size > 0 ? this : EMPTY;
    }

    public final void checkIsMutable() {
        if (this.isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final boolean isRemoved(int slot) {
        return this.removed[slot];
    }

    /** The slot of key, or -1 when absent. */
    public final int findKey(Object key) {
        Integer slot = (Integer) this.slotOfKey.get(key);
        return slot == null ? -1 : slot;
    }

    /** Adds key with a null value and returns its new slot; when present returns -(slot + 1). */
    public final int addKey(Object key) {
        checkIsMutable();
        int found = findKey(key);
        if (found >= 0) {
            return -found - 1;
        }
        ensureExtraCapacity();
        int slot = this.limit;
        this.keys[slot] = key;
        this.values[slot] = null;
        this.removed[slot] = false;
        this.slotOfKey.put(key, slot);
        this.limit = slot + 1;
        this.size++;
        this.modCount++;
        return slot;
    }

    /** Empties the slot, leaving a hole. The caller checks mutability. */
    public final void removeKeyAt(int slot) {
        this.slotOfKey.remove(this.keys[slot]);
        this.keys[slot] = null;
        this.values[slot] = null;
        this.removed[slot] = true;
        this.size--;
        this.modCount++;
    }

    private void ensureExtraCapacity() {
        if (this.limit < this.keys.length) {
            return;
        }
        int holes = this.limit - this.size;
        if (holes > 0 && holes >= this.keys.length / 4) {
            compact();
            return;
        }
        int newCapacity = Math.max(8, this.keys.length * 2);
        this.keys = Arrays.copyOf(this.keys, newCapacity);
        this.values = Arrays.copyOf(this.values, newCapacity);
        this.removed = Arrays.copyOf(this.removed, newCapacity);
    }

    /** Moves the live entries to the front, in order, dropping the holes. */
    private void compact() {
        int to = 0;
        for (int from = 0; from < this.limit; from++) {
            if (!this.removed[from]) {
                this.keys[to] = this.keys[from];
                this.values[to] = this.values[from];
                this.removed[to] = false;
                this.slotOfKey.put(this.keys[to], to);
                to++;
            }
        }
        Arrays.fill(this.keys, to, this.limit, null);
        Arrays.fill(this.values, to, this.limit, null);
        Arrays.fill(this.removed, to, this.limit, false);
        this.limit = to;
        this.modCount++;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        for (int slot = 0; slot < this.limit; slot++) {
            if (!this.removed[slot] && java.util.Objects.equals(this.values[slot], value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        int slot = findKey(key);
        return slot < 0 ? null : this.values[slot];
    }

    @Override
    public final Object put(Object key, Object value) {
        int slot = addKey(key);
        if (slot < 0) {
            slot = -slot - 1;
            Object old = this.values[slot];
            this.values[slot] = value;
            return old;
        }
        this.values[slot] = value;
        return null;
    }

    @Override
    public final void putAll(Map from) {
        checkIsMutable();
        for (Object entry : from.entrySet()) {
            put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
    }

    @Override
    public final Object remove(Object key) {
        checkIsMutable();
        int slot = findKey(key);
        if (slot < 0) {
            return null;
        }
        Object old = this.values[slot];
        removeKeyAt(slot);
        return old;
    }

    @Override
    public final void clear() {
        checkIsMutable();
        Arrays.fill(this.keys, 0, this.limit, null);
        Arrays.fill(this.values, 0, this.limit, null);
        Arrays.fill(this.removed, 0, this.limit, false);
        this.slotOfKey.clear();
        this.limit = 0;
        this.size = 0;
        this.modCount++;
    }

    @Override
    public final Set keySet() {
        return new MapKeySet(this);
    }

    @Override
    public final Collection values() {
        final HashMapBuilder map = this;
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                return new HashIterator(map, 2);
            }

            @Override
            public int size() {
                return map.size;
            }
        };
    }

    @Override
    public final Set entrySet() {
        final HashMapBuilder map = this;
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new HashIterator(map, 0);
            }

            @Override
            public int size() {
                return map.size;
            }

            @Override
            public boolean add(Object entry) {
                map.checkIsMutable();
                throw new UnsupportedOperationException();
            }
        };
    }
}
