/*
 * Joins list elements into one string with a separator, choosing a default separator and dropping
 * the transform according to bits of a mask.
 */
package app.ride.ui;

import kotlin.jvm.functions.Function1;

import java.util.List;

import support.Outlines;

public abstract class StringJoinKt {
    /**
     * A mask value with no bits set, which leaves the separator and the transform as passed.
     */
    public static final int NONE = 0;

    // Bit 1 of the mask restores the default separator, bit 0x20 drops the transform.
    public static String joinToString(List list, String separator, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 0x20) != 0) {
            transform = null;
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append((CharSequence) "");
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            boolean isText = true;
            // count is incremented before the check, so the separator goes before every element
            // except the first; an empty list appends no element and no separator.
            if (++count > 1) {
                buffer.append((CharSequence) separator);
            }
            if (transform != null) {
                Outlines.checkValue(element);
                throw null;
            }
            // A null element keeps isText true and goes through append(CharSequence), which writes
            // null as the text null. Example: the list "a", 'b', 3 with mask 1 joins to "a, b, 3".
            if (element != null) {
                isText = element instanceof CharSequence;
            }
            if (isText) {
                buffer.append((CharSequence) element);
            } else if (element instanceof Character) {
                buffer.append(((Character) element).charValue());
            } else {
                buffer.append((CharSequence) String.valueOf(element));
            }
        }
        buffer.append((CharSequence) "");
        return buffer.toString();
    }
}
