package app.ui2;

/** Index checks of the read-only lists (app.ride.ui.ImmutableList and its kinds). */
public final class KeyboardAwareScreens {
    private KeyboardAwareScreens() {
    }

    /** Throws unless 0 <= index < size; returns the index. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Throws unless 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = indexMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = indexMessage(end, size, "end index");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** The message for a position outside 0..size. */
    public static String indexMessage(int index, int size, String name) {
        if (index < 0) {
            return name + " (" + index + ") must not be negative";
        }
        return name + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
