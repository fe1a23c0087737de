package d1;

/**
 * A Compose colour held as an object, under the shortened name the rebuilt code boxes colours
 * with: {@link #a} is the packed colour. The static names are the named colours and two colour
 * functions.
 */
public final class s_2 extends graphics.Color {
    /** Black. */
    public static final long b = graphics.Color.b;
    /** White. */
    public static final long f = graphics.Color.f;
    /** Transparent. */
    public static final long k = graphics.Color.k;
    /** Unspecified: no colour given. */
    public static final long l = ColorMath.UNSPECIFIED;

    public final long a;

    public s_2(long color) {
        super(color);
        this.a = color;
    }

    /** The colour [color] with its alpha set to [alpha]. */
    public static long c(float alpha, long color) {
        return ColorMath.withAlpha(alpha, color);
    }

    /** Whether two packed colours are the same colour. */
    public static boolean d(long first, long second) {
        return first == second;
    }
}
