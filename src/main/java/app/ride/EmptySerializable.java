/*
 * Serializable class with no state, reached through one shared instance built when the class
 * loads.
 */
package app.ride;

import java.io.Serializable;

public final class EmptySerializable implements Serializable {
    public static final EmptySerializable instance;

    static {
        instance = new EmptySerializable();
    }
}
