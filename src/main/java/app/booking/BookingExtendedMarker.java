/*
 * Stateless serializable singleton whose equality, hash and text are fixed, so any copy, even one
 * produced by deserialization, compares equal to instance.
 */
package app.booking;

import java.io.Serializable;

public final class BookingExtendedMarker implements Serializable {
    public static final BookingExtendedMarker instance = new BookingExtendedMarker();

    /**
     * Deserialization swaps any copy it reads back to the shared instance, so identity checks
     * against instance still hold.
     */
    private final Object readResolve() {
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BookingExtendedMarker) ? true : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -451321227;
    }

    @Override
    public final String toString() {
        return "BookingExtended";
    }
}
