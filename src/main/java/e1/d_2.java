package e1;

import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/** Compose's colour spaces under the shortened name the rebuilt Java code imports: {@link #c} sRGB. */
public final class d_2 {
    public static final ColorSpace c = ColorSpaces.INSTANCE.getSrgb();

    private d_2() {
    }
}
