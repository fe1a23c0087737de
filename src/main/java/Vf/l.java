package Vf;

/**
 * Array lookups that answer null instead of throwing.
 */
public final class l {
    private l() {
    }

    /**
     * The element at index, or null when index is outside the array.
     */
    public static Object n(int index, Object[] array) {
        if (index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }
}
