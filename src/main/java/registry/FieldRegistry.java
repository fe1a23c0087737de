package registry;

import encoding.FieldProperties;

import java.util.HashMap;
import java.util.Map;

/** Completes the property maps of encoder field descriptors (see {@link FieldProperties}). */
public final class FieldRegistry {
    private FieldRegistry() {
    }

    /** The finished, unmodifiable properties of the last field built. */
    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
