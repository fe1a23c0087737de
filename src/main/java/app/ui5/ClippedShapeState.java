/*
 * Constant state for ClippedShapeDrawable: it adds a clip rectangle to ShapeState and builds new
 * drawables bound to this state.
 */
package app.ui5;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shape.ShapeModel;
import shape.ShapeState;
import shape.StyledShapeDrawable;

public final class ClippedShapeState extends ShapeState {
    public final RectF clipBounds;

    public ClippedShapeState(ShapeModel shapeModel, RectF clipBounds) {
        super(shapeModel);
        this.clipBounds = clipBounds;
    }

    @Override
    public final Drawable newDrawable() {
        StyledShapeDrawable d = new ClippedShapeDrawable(this);
        d.invalidateSelf();
        return d;
    }

    public ClippedShapeState(ClippedShapeState clippedShapeState) {
        super(clippedShapeState);
        // The copy keeps the same RectF instance, so clip changes made through either state show
        // up in both.
        this.clipBounds = clippedShapeState.clipBounds;
    }
}
