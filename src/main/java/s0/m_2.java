/*
 * Reads Compose's standard arrangements from the Arrangement singleton once, when the class loads.
 * a and b fit only a Row, c and d only a Column, and e, f and h either axis.
 */
package s0;

import androidx.compose.foundation.layout.Arrangement;

/** Compose's arrangements under the shortened names the rebuilt code reads. */
public final class m_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getEnd();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical d = Arrangement.INSTANCE.getBottom();
    public static final Arrangement.HorizontalOrVertical e = Arrangement.INSTANCE.getCenter();
    public static final Arrangement.HorizontalOrVertical f = Arrangement.INSTANCE.getSpaceEvenly();
    public static final Arrangement.HorizontalOrVertical h = Arrangement.INSTANCE.getSpaceAround();

    private m_2() {
    }
}
