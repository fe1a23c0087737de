/*
 * A SolidBorder with width 0 and colour Color.k, shared as the Default instance.
 */
package app.tormevan.theme;

import graphics.Color;

public final class NoBorder extends SolidBorder{
    public static final NoBorder Default;

    static {
        Default = new NoBorder(0f, Color.k);
    }

    public NoBorder(float width, long color) {
        super(width, color);
    }
}
