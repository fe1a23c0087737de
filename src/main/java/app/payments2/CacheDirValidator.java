package app.payments2;

/**
 * The check an encoder of a type that the app no longer has makes on its value: only null can be
 * such a value, anything else fails as the cast would. validate, check, n and checkValue are its
 * names at the callers.
 */
public final class CacheDirValidator {
    private CacheDirValidator() {
    }

    public static void validate(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void check(Object value) {
        validate(value);
    }

    public static void n(Object value) {
        validate(value);
    }

    public static void checkValue(Object value) {
        validate(value);
    }
}
