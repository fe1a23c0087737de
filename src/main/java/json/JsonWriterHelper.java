package json;

import encoding.FieldProperties;

import java.util.HashMap;
import java.util.Map;

/** Completes the property maps of encoder field descriptors (see {@link FieldProperties}). */
public final class JsonWriterHelper {
    private JsonWriterHelper() {
    }

    /** The finished, unmodifiable properties of the last field built. */
    public static Map build(HashMap properties) {
        return FieldProperties.freeze(properties);
    }

    /** The finished, unmodifiable properties of the last field built. */
    public static Map register(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
