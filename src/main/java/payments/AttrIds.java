/*
 * Holds two fixed int arrays; sizeAttrs is filled in the static initializer.
 */
package payments;

public abstract class AttrIds {
    public static final int[] sizeAttrs;
    public static final int[] themeAttrs = {2130969715, 2130969716, 2130969717};

    static {
        int[] ids = {2130968974, 2130968975};
        sizeAttrs = ids;
    }
}
