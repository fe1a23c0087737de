/*
 * A shape drawable that can cut a rectangular hole in itself. When the state's clipBounds is
 * non-empty, drawShape clips that area out of the canvas before the parent draws. The rectangle
 * lives in ClippedShapeState, and setClipBounds edits it in place.
 */
package app.ui5;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.memo.CanvasCompat;
import shape.StyledShapeDrawable;

public final class ClippedShapeDrawable extends StyledShapeDrawable {
    public static final int DEFAULT_FLAGS;
    public ClippedShapeState state;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final void setClipBounds(float left, float top, float right, float bottom) {
        // Invalidates only when a coordinate actually changes, so setting the same bounds again
        // causes no redraw.
        RectF rectF = this.state.clipBounds;
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public final Drawable mutate() {
        ClippedShapeState clippedShapeState = new ClippedShapeState(this.state);
        this.state = clippedShapeState;
        return this;
    }

    public ClippedShapeDrawable(ClippedShapeState clippedShapeState) {
        super(clippedShapeState);
        this.state = clippedShapeState;
    }

    public final void drawShape(Canvas canvas) {
        // RectF.isEmpty is true when left >= right or top >= bottom, as with (0,0,0,0), so an
        // unset clip draws normally.
        if (this.state.clipBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // The save/restore pair limits the clip to this one draw; later drawing on the canvas is
        // not clipped.
        canvas.save();
        ClippedShapeState clippedShapeState = this.state;
        // From API 26 the clip-out goes through CanvasCompat; older levels use clipRect with
        // Region.Op.DIFFERENCE, which removes the rectangle from the clip.
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasCompat.clipOutRect(canvas, clippedShapeState.clipBounds);
        } else {
            canvas.clipRect(clippedShapeState.clipBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }
}
