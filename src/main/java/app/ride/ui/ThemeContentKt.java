/*
 * Wraps composable content in a theme chosen from the context's styled attributes, and offers
 * index and range checks for lists. ThemeContent tests two attributes, computing each only while
 * its stored slot holds the empty marker L0.l.a and then storing the Boolean. It then wraps the
 * content in the first theme whose attribute is defined, falling back to AppTheme. The check
 * helpers return nothing on success and throw with a message naming the bad values.
 */
package app.ride.ui;

import android.content.Context;
import android.content.res.TypedArray;

import collectors.CollectorLambda;
import common.ArgumentFormatter;
import components.ThemeKt;
import text.AppendHelper;

import java.util.List;

public abstract class ThemeContentKt {
    public static final void ThemeContent(T0.a_2 content, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(432993625);
        int dirty;
        // When the caller hasn't settled the content's change bits, they are computed here: 4 if
        // i(content) reports a change, 2 otherwise, merged into changed.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.i(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Unchanged content with G() true runs only U(), leaving the theme body unrun.
        if ((dirty & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
        } else {
            Context context = (Context) composerImpl.m(t1.P_2.b);
            composerImpl.a0(1328140379);
            Object firstRemembered = composerImpl.P();
            L0.P_2 empty = L0.l.a;
            if (firstRemembered == empty) {
                // Each TypedArray is recycled right after reading; only whether index 15 here, or
                // 31 below, holds a value is kept.
                TypedArray attrs = context.obtainStyledAttributes(g6.c_2.a);
                boolean hasValue = attrs.hasValue(15);
                attrs.recycle();
                firstRemembered = hasValue;
                composerImpl.l0(firstRemembered);
            }
            boolean hasFirstTheme = (Boolean) firstRemembered;
            composerImpl.t(false);
            composerImpl.a0(1328140619);
            Object secondRemembered = composerImpl.P();
            if (secondRemembered == empty) {
                TypedArray attrs2 = context.obtainStyledAttributes(h6.b_2.a);
                boolean hasValue = attrs2.hasValue(31);
                attrs2.recycle();
                secondRemembered = hasValue;
                composerImpl.l0(secondRemembered);
            }
            boolean hasSecondTheme = (Boolean) secondRemembered;
            composerImpl.t(false);
            // Use the theme whose attributes the context defines, else the app's own theme.
            if (hasFirstTheme) {
                composerImpl.a0(1328140862);
                // The content's bits 1 to 3 (mask 0xe) are shifted by 18 to bits 19 to 21,
                // matching its place as the seventh argument with three bits per parameter;
                // AppTheme takes content fifth, so the shift there is 12, giving 0xe000.
                g6.b_2.a(null, false, false, false, false, false, content, composerImpl, dirty << 18 & 0x380000);
                composerImpl.t(false);
            } else if (hasSecondTheme) {
                composerImpl.a0(1328140933);
                h6.a_2.a(null, false, false, false, false, false, content, composerImpl, dirty << 18 & 0x380000);
                composerImpl.t(false);
            } else {
                composerImpl.a0(1328140983);
                ThemeKt.AppTheme(null, false, false, null, content, composerImpl, dirty << 12 & 0xe000);
                composerImpl.t(false);
            }
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            // The restart lambda keeps the original changed value, not dirty.
            scope.d = new CollectorLambda(content, changed, 7);
        }
    }

    public static final void checkIndex(int i, List list) {
        int size = list.size();
        // Valid indices run from 0 to size-1; e.g. size 3 rejects both 3 and -1, and an empty list
        // rejects every index.
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException(ArgumentFormatter.format("Index ", " is out of bounds. The list has ",
                    " elements.", i, size));
        }
    }

    public static final void checkRange(int fromIndex, int toIndex, List list) {
        int size = list.size();
        // Order is checked first, so (5, 2) fails with IllegalArgumentException even when out of
        // bounds; toIndex is exclusive, so (0, size) and the empty range (size, size) both pass.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(ArgumentFormatter.format("Indices are out of order. fromIndex (",
                    ") is greater than toIndex (", ").", fromIndex, toIndex));
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(AppendHelper.surround(fromIndex, "fromIndex (", ") is less than 0."));
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
        }
    }
}
