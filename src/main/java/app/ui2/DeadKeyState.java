package app.ui2;

/** The index checks of the collections here, under the names they call (see {@link WorkEnumConverters}). */
public final class DeadKeyState {
    private DeadKeyState() {
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        WorkEnumConverters.checkPositionIndexes(start, end, size);
    }

    public static String positionIndexMessage(int index, int size, String description) {
        return WorkEnumConverters.positionIndexMessage(index, size, description);
    }

    /** Fails with {@code message} unless {@code condition} holds. */
    public static void checkCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void d(int index, int size) {
        WorkEnumConverters.checkElementIndex(index, size);
    }

    public static void e(int start, int end, int size) {
        WorkEnumConverters.checkPositionIndexes(start, end, size);
    }

    public static String g(int index, int size, String description) {
        return WorkEnumConverters.positionIndexMessage(index, size, description);
    }
}
