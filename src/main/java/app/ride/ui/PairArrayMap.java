package app.ride.ui;

/**
 * Keys and values of a read-only map in one array, key then value: entry i is at slots 2i and
 * 2i + 1. ImmutableListView shows its entries as a list.
 */
public final class PairArrayMap {
    public final Object[] keysAndValues;
    public final int entryCount;

    public PairArrayMap(Object[] keysAndValues, int entryCount) {
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    /** The value of the key, or null. */
    public Object get(Object key) {
        for (int i = 0; i < entryCount; i++) {
            if (keysAndValues[2 * i].equals(key)) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    public ImmutableList entries() {
        return new ImmutableListView(this);
    }
}
