package ac;

import encoding.FieldProperties;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the properties of an encoder's field descriptor under its short names: n starts them
 * (annotation type to annotation), g gives the next field's annotation (the tag that follows), u
 * freezes them as the descriptor keeps them. {@link JsonWriterHelper} is the same under its name.
 */
public final class u_2 {
    private u_2() {
    }

    public static HashMap n(Class type, Object property) {
        return FieldProperties.of(type, property);
    }

    public static Object g(HashMap properties, int tag) {
        return FieldProperties.next(properties, tag);
    }

    public static Map u(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
