package app.attr;

/**
 * Ids are styleable attribute ids; index positions into this array must keep this order.
 */
public abstract class ThemeAttrs {
    // Styleable attribute ids, in declaration order.
    public static final int[] ATTRS = {16842801, 16842806, 16843692, 2130968858, 2130968865, 2130968891, 2130968893,
            2130969152, 2130969230, 2130970165};
}
