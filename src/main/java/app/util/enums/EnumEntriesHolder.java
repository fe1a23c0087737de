/*
 * Serialized form of EnumEntriesList that keeps only the enum class; readResolve turns it back
 * into a list of that class's current constants.
 */
package app.util.enums;

import java.io.Serializable;

public final class EnumEntriesHolder implements Serializable {
    private static final long serialVersionUID = 0;
    public final Class enumClass;

    public EnumEntriesHolder(Enum[] entries) {
        this.enumClass = entries.getClass().getComponentType();
    }

    private final Object readResolve() {
        Enum[] enumConstants = (Enum[]) this.enumClass.getEnumConstants();
        return new EnumEntriesList(enumConstants);
    }
}
