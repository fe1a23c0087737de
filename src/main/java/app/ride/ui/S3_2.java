package app.ride.ui;

/** Index checks of Kotlin's AbstractList under the short name the code calls. */
public final class S3_2 {
    private S3_2() {
    }

    /** An element index within [0, size). */
    public static void b(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** A sub-range [fromIndex, toIndex) within [0, size]. */
    public static void d(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
