/*
 * Comparator whose rule is chosen by type, with target holding whatever that rule needs.
 */
package camera.select;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import D.l0_2;

import F.i_2;

import i3.w_2;

import app.functional.d_2;

import java.util.Comparator;

public final class CandidateComparator implements Comparator {
    public final int type;
    public final Object target;

    public CandidateComparator(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            // Type 0 ranks by the class in a.j: l0_2 scores 0, MediaCodec 2 and any other class 1.
            // Ascending order puts l0_2 first and MediaCodec last; target is unused.
            case 0:
                i_2 first = (i_2) obj;
                i_2 second = (i_2) obj2;
                Class<?> cls = first.a.j;
                int rank = cls == MediaCodec.class ? 2 : cls == l0_2.class ? 0 : 1;
                Class<?> cls2 = second.a.j;
                return rank - (cls2 == MediaCodec.class ? 2 : cls2 == l0_2.class ? 0 : 1);
            case 1:
                // Type 1 orders sizes by summed width and height distance to the Rect in target.
                // Against 640x480, a 600x500 size scores 40+20=60 and sorts before 800x600, which
                // scores 160+120=280.
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                int width = size.getWidth();
                Rect rect = (Rect) this.target;
                int abs = Math.abs(width - rect.width());
                int distance = Math.abs(size.getHeight() - rect.height()) + abs;
                int abs2 = Math.abs(size2.getWidth() - rect.width());
                return distance - (Math.abs(size2.getHeight() - rect.height()) + abs2);
            case 2:
                // Type 2 swaps the arguments, so items sort by descending score from the w_2 in
                // target.
                w_2 scorer = (w_2) this.target;
                return scorer.a(obj2) - scorer.a(obj);
            default:
                // Any other type delegates to the function in target and takes its Number result
                // as an int.
                return ((Number) ((d_2) this.target).invoke(obj, obj2)).intValue();
        }
    }
}
