package support;

import app.payments2.CacheDirValidator;

/**
 * The check on a value of a type the app no longer has (CacheDirValidator): only null passes,
 * anything else fails as the cast would. checkValue is its name at these callers.
 */
public final class Outlines {
    private Outlines() {
    }

    public static void checkValue(Object value) {
        CacheDirValidator.checkValue(value);
    }
}
