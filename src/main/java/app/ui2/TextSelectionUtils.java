/*
 * Cuts text out of a w_2 value whose field a holds the text and field b a range, with bounds read
 * through F_2.e and F_2.d.
 */
package app.ui2;

import A1.F_2;
import A1.f_2;
import G1.w_2;

public abstract class TextSelectionUtils {
   public static Boolean sharedFlag;

   public static final f_2 getSelectedText(w_2 value) {
      return value.a.subSequence(F_2.e(value.b), F_2.d(value.b));
   }

   public static final f_2 getTextAfterCursor(w_2 value, int count) {
      // The end is capped at the text length. For example, with the cursor at 8, count 5 and
      // length 10, the result covers 8 to 10.
      return value.a.subSequence(F_2.d(value.b), Math.min(F_2.d(value.b) + count, value.a.a.length()));
   }

   public static final f_2 getTextBeforeCursor(w_2 value, int count) {
      // The start is floored at 0. For example, with the cursor at 2 and count 5, the result
      // covers 0 to 2.
      return value.a.subSequence(Math.max(0, F_2.e(value.b) - count), F_2.e(value.b));
   }
}
