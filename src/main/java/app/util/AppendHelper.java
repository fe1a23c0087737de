package app.util;

/**
 * Helpers for enums that the code holds as plain ints: a constant is its ordinal plus one, so 0
 * never names a constant.
 */
public final class AppendHelper {
    private AppendHelper() {
    }

    /** All constants of an enum with count constants, in declaration order: 1, 2, ..., count. */
    public static int[] allocate(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of the constant held as value; 0 stands for null and throws. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
