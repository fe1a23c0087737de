/*
 * Read-only list over a fixed array of enum constants. Lookups by element use the element's
 * ordinal as its position, so contains and indexOf check a single slot instead of scanning.
 * writeReplace serializes it as an EnumEntriesHolder, which rebuilds the list from the enum class
 * when read back.
 */
package app.util.enums;

import A0.A_2;

import Vf.e_2;
import Vf.l;

import java.io.Serializable;

public final class EnumEntriesList extends e_2 implements EnumEntries, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    private final Object writeReplace() {
        return new EnumEntriesHolder(this.entries);
    }

    @Override
    public final boolean contains(Object obj) {
        Enum entry = obj instanceof Enum ? (Enum) obj : null;
        if (entry == null) {
            return false;
        }
        // True only when the slot at the entry's ordinal holds that very instance, so a constant
        // of another enum with the same ordinal gives false.
        return ((Enum) l.n(entry.ordinal(), this.entries)) == entry;
    }

    @Override
    public final int f() {
        return this.entries.length;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries = this.entries;
        int length = entries.length;
        if (index >= 0 && index < length) {
            return entries[index];
        }
        throw new IndexOutOfBoundsException(A_2.B(index, length, "index: ", ", size: "));
    }

    @Override
    public final int indexOf(Object obj) {
        Enum entry = obj instanceof Enum ? (Enum) obj : null;
        if (entry == null) {
            return -1;
        }
        int ordinal = entry.ordinal();
        if (((Enum) l.n(ordinal, this.entries)) == entry) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOf((Enum) obj);
    }
}
