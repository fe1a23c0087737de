package hd;

/**
 * The check an encoder of a type that the app no longer has makes on its value: only null can
 * be such a value, anything else fails as the cast would.
 */
public final class n0_2 {
    private n0_2() {
    }

    public static void n(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
