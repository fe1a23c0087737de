/*
 * A SolidBorder of width 0.35 coloured Palette.Lime, shared through Default.
 */
package app.tormevan.theme;

public final class ThinSolidBorder extends SolidBorder{
    public static final ThinSolidBorder Default;

    static {
        Default = new ThinSolidBorder(0.35f, Palette.Lime);
    }

    public ThinSolidBorder(float width, long color) {
        super(width, color);
    }
}
