/*
 * Externalizable proxy for a map: writeExternal emits a zero flags byte, the entry count, then
 * each key followed by its value. readExternal reads that layout back into a HashMapBuilder and
 * builds it, and readResolve hands the built map to the caller in place of this wrapper.
 */
package collections;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;
import java.util.Set;

public final class SerializedMap implements Externalizable {
    private static final long serialVersionUID = 0;
    public Map map;

    private final Object readResolve() {
        return this.map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        byte flags = objectInput.readByte();
        // Any nonzero flags byte is rejected, and so is a negative count below.
        if (flags != 0) {
            throw new InvalidObjectException("Unsupported flags value: " + flags);
        }
        int readInt = objectInput.readInt();
        if (readInt < 0) {
            throw new InvalidObjectException("Illegal size value: " + readInt + ".");
        }
        HashMapBuilder hashMapBuilder = new HashMapBuilder(readInt);
        // Example: a count of 2 reads four objects in the order key, value, key, value.
        for (int i = 0; i < readInt; i++) {
            hashMapBuilder.put(objectInput.readObject(), objectInput.readObject());
        }
        this.map = hashMapBuilder.build();
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
