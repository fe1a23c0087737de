package app.ui2;

/** Reads a flag set packed in an int. */
public final class StatusBits {
    private StatusBits() {
    }

    /** Whether bit {@code bit} (0 = lowest) of {@code flags} is set. */
    public static boolean hasBit(int flags, int bit) {
        return (flags & (1 << bit)) != 0;
    }
}
