/*
 * Static helpers for comparing two ints, rendering a Drawable into a Bitmap at its intrinsic size,
 * and turning a break-type code into a display name. breakTypeName runs each of its comparisons
 * through areEqual.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableUtils {

   public static final boolean areEqual(int first, int second) {
      boolean equal;
      if (first == second) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   /**
    * A BitmapDrawable gives up its own bitmap, or a filtered scaled copy when the size differs.
    * Any other drawable is drawn into a new ARGB_8888 bitmap. A drawable with no intrinsic size
    * reports -1, which Bitmap.createBitmap rejects.
    */
   public static Bitmap drawableToBitmap(Drawable drawable) {
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      Bitmap bitmap;
      if (drawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
         if (bitmapDrawable.getBitmap() == null) {
            throw new IllegalArgumentException("bitmap is null");
         }

         if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
            // The drawable's own bitmap instance is returned here, so changing it also changes
            // what the drawable shows.
            bitmap = bitmapDrawable.getBitmap();
         } else {
            bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
         }
      } else {
         // The current bounds are saved because drawing at 0,0,width,height resizes the drawable,
         // and the last step restores them for the drawable's other users.
         Rect bounds = drawable.getBounds();
         int left = bounds.left;
         int top = bounds.top;
         int right = bounds.right;
         int bottom = bounds.bottom;
         bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         drawable.setBounds(0, 0, width, height);
         drawable.draw(new Canvas(bitmap));
         drawable.setBounds(left, top, right, bottom);
      }

      return bitmap;
   }

   /**
    * Codes 0 to 3 map to the four names in order, and any other value, such as 7 or -1, gives
    * "Invalid".
    */
   public static String breakTypeName(int value) {
      String name;
      if (areEqual(value, 0)) {
         name = "None";
      } else if (areEqual(value, 1)) {
         name = "Characters";
      } else if (areEqual(value, 2)) {
         name = "Words";
      } else if (areEqual(value, 3)) {
         name = "Sentences";
      } else {
         name = "Invalid";
      }

      return name;
   }
}
