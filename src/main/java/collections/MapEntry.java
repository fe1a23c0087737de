/*
 * Exposes one slot of a HashMapBuilder's parallel keys and values arrays as a Map.Entry without
 * copying anything. getKey and getValue index the arrays on every call, so the entry shows later
 * writes to that slot.
 */
package collections;

import java.util.Map;
import java.util.Objects;

/** A live entry of a HashMapBuilder: reads and writes the slot at index. */
public final class MapEntry implements Map.Entry {
    public final HashMapBuilder map;
    public final int index;

    public MapEntry(HashMapBuilder map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return this.map.keys[this.index];
    }

    @Override
    public Object getValue() {
        return this.map.values[this.index];
    }

    @Override
    public Object setValue(Object value) {
        // The mutability check runs before the old value is read or the slot is written.
        this.map.checkIsMutable();
        Object old = this.map.values[this.index];
        this.map.values[this.index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        // Any Map.Entry implementation can compare equal, as long as its key and value match with
        // null-aware equality.
        return Objects.equals(entry.getKey(), getKey()) && Objects.equals(entry.getValue(), getValue());
    }

    @Override
    public int hashCode() {
        // The key's hash XOR the value's hash, with null hashing to 0, as the Map.Entry contract
        // requires; key "a" with value null hashes to "a".hashCode().
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
