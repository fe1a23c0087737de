package helpers;

import encoding.FieldProperties;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the properties of an encoder's field descriptor (see {@link FieldProperties}) under the
 * names the encoders of this family call.
 */
public final class JsonWriterHelper {
    private JsonWriterHelper() {
    }

    public static HashMap newMapping(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    public static HashMap of(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    /** The property of the next field: the one of {@code properties} with tag {@code tag}. */
    public static Object withTag(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    public static Object wrap(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    /** The unmodifiable properties a descriptor keeps. */
    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }

    public static Map consume(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
