package app.camera.compose;

public abstract class MathUtils {
    // Converts the value, read as an unsigned 64-bit number, to a double.
    public static final double toUnitDouble(long j) {
        // The high 53 bits are scaled by 2048 and the low 11 bits added, so -1 yields about 1.8e19
        // rather than -1.
        return (double) (j >>> 11) * 2048 + (j & 0x7ffL);
    }

    /**
     * Any reflection failure is swallowed, leaving th unchanged.
     */
    public static void addSuppressedReflectively(Throwable th, Throwable th2) {
        try {
            Throwable.class
                    .getDeclaredMethod("addSuppressed", Throwable.class)
                    .invoke(th, th2);
        } catch (Exception unused) {
        }
    }
}
