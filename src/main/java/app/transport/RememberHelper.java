package app.transport;

import encoding.FieldProperties;

import java.util.HashMap;
import java.util.Map;

/** Freezes the properties of an encoder field descriptor. */
public final class RememberHelper {
    private RememberHelper() {
    }

    /** An unmodifiable copy of the properties. */
    public static Map unmodifiable(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
