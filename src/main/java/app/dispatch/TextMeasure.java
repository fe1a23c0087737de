/*
 * Measures a string's width and height, rounds each up to a whole int and packs both into one long
 * with SizePacking.pack. measureDefaultLabel measures a fixed label of ten "H" characters with i
 * set to 1.
 */
package app.dispatch;

import app.multiplex.RideViewModelBinder;
import app.parse.StringsKt;
import app.ride.ui.ConstraintsKt;
import app.ride.ui.SizePacking;
import kotlin.collections.EmptyList;
import font.FontLoader;
import metrics.Density;
import paragraph.TextMeasurer;
import text.FontFamily;
import text.RangeRequest;

public abstract class TextMeasure {
    /**
     * Built once when the class loads, so it is "HHHHHHHHHH".
     */
    public static final String defaultLabel = StringsKt.repeat(10, "H");

    public static final long measureLabel(FontFamily fontFamily, Density density, FontLoader fontLoader, String str, int i) {
        EmptyList emptyList = EmptyList.INSTANCE;
        RangeRequest request = RideViewModelBinder.measure(str, fontFamily, ConstraintsKt.constraints(0, 0, 15), density, fontLoader, emptyList, i, 64);
        // Width is the measured maximum intrinsic width, and both dimensions are rounded up, so
        // 41.2 becomes 42 and text is not clipped by a fraction.
        return SizePacking.pack(CodeTextFieldKt.ceilToInt(((TextMeasurer) request.intrinsics).getMaxWidth()), CodeTextFieldKt.ceilToInt(request.getHeight()));
    }

    public static long measureDefaultLabel(FontFamily fontFamily, Density density, FontLoader fontLoader) {
        return measureLabel(fontFamily, density, fontLoader, defaultLabel, 1);
    }
}
