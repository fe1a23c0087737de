package graphics;

/**
 * A colour held as an object (a packed Compose colour in {@link #value}), as the theme keeps its
 * colours in states; and the named colours under the static names the rebuilt code reads.
 */
public class Color {
    /** Black. */
    public static final long b = ColorKt.Color(0xFF000000L);
    /** White. */
    public static final long f = ColorKt.Color(0xFFFFFFFFL);
    /** Magenta: what the Material colours are set to, as the app draws with its own. */
    public static final long j = ColorKt.Color(0xFFFF00FFL);
    /** Transparent. */
    public static final long k = ColorKt.Color(0x00000000L);

    public final long value;

    public Color(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "Color(" + Long.toHexString(value) + ")";
    }
}
