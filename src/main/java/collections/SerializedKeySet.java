/*
 * Stands in for a MapKeySet during Java serialization. writeExternal writes the tag byte, the
 * element count and each element in iteration order. readExternal checks the tag and size, then
 * feeds the elements through a HashMapBuilder and wraps the built result. readResolve then hands
 * that set back in place of this holder.
 */
package collections;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collection;

/**
 * Serialized form of a built MapKeySet. Wire format: one byte holding the tag (1 for a set),
 * an int size, then the elements. Deserialization yields a read-only MapKeySet again.
 */
public final class SerializedKeySet implements Externalizable {
    private static final long serialVersionUID = 0;
    public int tag;
    public Collection collection;

    /**
     * Externalizable needs a public no-argument constructor. Deserialization uses it, then fills
     * the fields in readExternal.
     */
    public SerializedKeySet() {
    }

    public SerializedKeySet(int tag, Collection collection) {
        this.tag = tag;
        this.collection = collection;
    }

    /**
     * Java serialization calls this after readExternal, so the reader receives the rebuilt
     * collection instead of this holder.
     */
    private Object readResolve() {
        return this.collection;
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeByte(this.tag);
        // The count precedes the elements, so the reader knows how many readObject calls to make.
        output.writeInt(this.collection.size());
        for (Object element : this.collection) {
            output.writeObject(element);
        }
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        byte flags = input.readByte();
        // Only tag 1 is accepted. Any other byte stops reading before the size is consumed.
        if (flags != 1) {
            throw new InvalidObjectException("Unsupported collection type tag: " + flags + ".");
        }
        int size = input.readInt();
        // A negative count is refused before it reaches the HashMapBuilder constructor or the
        // loop.
        if (size < 0) {
            throw new InvalidObjectException("Illegal size value: " + size + ".");
        }
        // The builder is presized with the written count.
        HashMapBuilder map = new HashMapBuilder(size);
        for (int i = 0; i < size; i++) {
            map.addKey(input.readObject());
        }
        map.build();
        this.tag = flags;
        // The size is taken after build, so a set whose built map has size zero becomes the shared
        // MapKeySet.EMPTY.
        this.collection = map.size == 0 ? MapKeySet.EMPTY : new MapKeySet(map);
    }
}
