/*
 * Image transformation that clips a bitmap to rounded corners, first painting a coloured border
 * when borderWidth is positive. transform returns a new ARGB_8888 bitmap and recycles the input,
 * and key encodes all three parameters.
 */
package app.ui4;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import imaging.ImageTransformation;

import java.util.Locale;

public final class RoundedCornersTransformation implements ImageTransformation {
    public final int borderWidth;
    public final int color;
    public final int radius;

    public RoundedCornersTransformation(int radius, int color, int borderWidth) {
        this.radius = radius;
        this.color = color;
        this.borderWidth = borderWidth;
    }

    @Override
    public final String key() {
        Locale locale = Locale.US;
        // Example: radius 8, color -1 and borderWidth 2 give "rounded-8--1-2"; equal parameters
        // always produce equal keys.
        return "rounded-" + this.radius + "-" + this.color + "-" + this.borderWidth;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        int radius = this.radius;
        int borderWidth = this.borderWidth;
        if (borderWidth > 0) {
            // Drawing into the input needs a mutable bitmap; Canvas throws IllegalStateException
            // otherwise.
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.color);
            Path path = new Path();
            // The inverse fill paints everything outside the inset rounded rectangle, corners
            // included. A 100x80 bitmap with borderWidth 4 is coloured outside (4, 4, 96, 76).
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            path.addRoundRect(new RectF(borderWidth, borderWidth, bitmap.getWidth() - borderWidth, bitmap.getHeight() - borderWidth), radius, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // The CLAMP shader paints the source pixels inside the rounded rectangle; pixels outside
        // it stay transparent in the new bitmap.
        paint2.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas2.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint2);
        // The input is recycled, so callers must not use it after transform returns.
        if (bitmap != createBitmap) {
            bitmap.recycle();
        }
        return createBitmap;
    }
}
