package app.validation;

/**
 * The check an encoder of a type that the app no longer has makes on its value: only null can
 * be such a value, anything else fails as the cast would.
 */
public final class Validators {
    private Validators() {
    }

    public static void validate(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
