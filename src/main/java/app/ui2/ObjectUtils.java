/*
 * True when both are null or the same object, otherwise first.equals(second).
 */
package app.ui2;

/** Equality that takes nulls. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
