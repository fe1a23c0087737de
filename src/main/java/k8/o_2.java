package k8;

/** Argument checks under their shortened name. */
public final class o_2 {
    private o_2() {
    }

    /** A size or count given as {@code name} may not be negative. */
    public static int c(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
