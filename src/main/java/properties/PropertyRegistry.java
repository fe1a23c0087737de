package properties;

import encoding.FieldProperties;

import java.util.HashMap;
import java.util.Map;

/** Completes the property maps of encoder field descriptors (see {@link FieldProperties}). */
public final class PropertyRegistry {
    private PropertyRegistry() {
    }

    /** The finished, unmodifiable properties of the last field built. */
    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
