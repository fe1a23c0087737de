package annotations;

import encoding.FieldProperties;
import java.util.HashMap;
import java.util.Map;

/** The unmodifiable copy of a field descriptor's properties. */
public final class RememberHelper {
    private RememberHelper() {
    }

    public static Map protoAnnotation(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
