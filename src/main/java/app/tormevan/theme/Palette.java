/*
 * Holds named colour values as plain longs, each built once at class load by passing a long
 * literal to ColorKt.Color. Each field is final and assigned exactly once, so its value comes only
 * from the literal on its own assignment line, not from where it sits in the field list. Callers
 * pass these longs wherever a colour long is taken, as ThinSolidBorder does with Lime.
 */
package app.tormevan.theme;

import graphics.ColorKt;

public abstract class Palette {
    public static final long Amber;
    public static final long Black;
    public static final long Blue;
    public static final long BlueGrey;
    public static final long Green;
    public static final long Teal;
    public static final long Indigo;
    public static final long Orange;
    public static final long Brown;
    public static final long Cyan;
    public static final long DeepPurple;
    public static final long Grey;
    public static final long Lime;
    public static final long Pink;
    public static final long Purple;
    public static final long Red;
    public static final long White;
    public static final long Yellow;

    static {
        ColorKt.Color(4281179355L);
        // Moving a literal to another line changes the colour of the name on that line; reordering
        // whole lines changes nothing.
        Blue = ColorKt.Color(4280559667L);
        Indigo = ColorKt.Color(4281677109L);
        Teal = ColorKt.Color(4286481556L);
        Green = ColorKt.Color(4289177511L);
        Lime = ColorKt.Color(4292073440L);
        Amber = ColorKt.Color(4293520367L);
        Orange = ColorKt.Color(4294704124L);
        Red = ColorKt.Color(4293388782L);
        Pink = ColorKt.Color(4293256677L);
        Purple = ColorKt.Color(4290624957L);
        DeepPurple = ColorKt.Color(4294243830L);
        ColorKt.Color(4294111209L);
        Grey = ColorKt.Color(4294657863L);
        ColorKt.Color(4293613409L);
        BlueGrey = ColorKt.Color(4293618539L);
        White = ColorKt.Color(4294932343L);
        ColorKt.Color(4280997254L);
        Black = ColorKt.Color(4294822671L);
        Cyan = ColorKt.Color(4294757126L);
        Yellow = ColorKt.Color(4294800194L);
        ColorKt.Color(4294089034L);
        Brown = ColorKt.Color(4284228297L);
    }
}
