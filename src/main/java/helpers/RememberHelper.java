package helpers;

import encoding.FieldProperties;

import java.util.HashMap;
import java.util.Map;

/** Helpers the rebuilt encoders and composables share. */
public final class RememberHelper {
    private RememberHelper() {
    }

    /** An unmodifiable copy of an encoder field's properties. */
    public static Map unmodifiableCopy(HashMap properties) {
        return FieldProperties.freeze(properties);
    }
}
