package descriptors;

import encoding.FieldProperties;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the properties of an encoder's field descriptor (annotation type to annotation, as
 * {@link FieldProperties} does) under the names the encoders of this family call.
 */
public final class JsonWriterHelper {
    private JsonWriterHelper() {
    }

    public static HashMap tagged(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    /** The property of the next field (as {@link #nested}). */
    public static Object tagged(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    public static HashMap field(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    public static HashMap property(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    public static HashMap configure(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    /** The property of the next field: the one of {@code properties} with tag {@code tag}. */
    public static Object nested(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    public static Object tag(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    /** The unmodifiable properties a descriptor keeps. */
    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
