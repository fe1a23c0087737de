package properties;

import encoding.FieldProperties;
import java.util.HashMap;
import java.util.Map;

/** The unmodifiable copy of a field descriptor's properties. */
public final class RememberHelper {
    private RememberHelper() {
    }

    public static Map wrap(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
