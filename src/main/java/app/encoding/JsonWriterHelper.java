package app.encoding;

import encoding.FieldProperties;
import java.util.HashMap;
import java.util.Map;

/** Builds the properties of an encoder's field descriptor (see {@link FieldProperties}). */
public final class JsonWriterHelper {
    private JsonWriterHelper() {
    }

    public static HashMap wrap(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    /** The property of the next field: the one of {@code properties} with tag {@code index}. */
    public static Object withIndex(HashMap properties, int index) {
        return FieldProperties.next(properties, index);
    }

    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
