package ac;

import encoding.FieldProperties;

import java.util.HashMap;
import java.util.Map;

/** Builds the property maps of encoder field descriptors (see {@link FieldProperties}). */
public final class JsonWriterHelper {
    private JsonWriterHelper() {
    }

    /** A property map holding the property under its annotation type. */
    public static HashMap n(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    /** Completes the field of these properties; the next field's property, for the tag given. */
    public static Object g(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    /** The finished, unmodifiable properties of the last field built. */
    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }

    /** The finished, unmodifiable properties of the last field built. */
    public static Map u(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
