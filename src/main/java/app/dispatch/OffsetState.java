/*
 * Scroll offset state for one axis. offsetAnim holds the current offset and lengthAnim the largest
 * allowed offset. updateBounds scrolls by the smallest amount that brings newly changed bounds
 * into view, then clamps the offset into range. The offset and length live in snapshot float
 * states, and orientation in structural mutable state; size and anchor are plain fields.
 */
package app.dispatch;

import app.camera.compose.ColorDefaults;
import app.multiplex.TaggedDelegate;
import app.ride.ui.ComposeRangeUtils;
import geometry.Bounds;
import gestures.Orientation;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.MutableFloatState;
import runtime.SnapshotMutableState;
import text.TextRanges;

public final class OffsetState {
    /**
     * The saver pairs SaveOffsetLambda with CommonLambdas.RESTORE_OFFSET_STATE to save and restore
     * this state.
     */
    public static final TaggedDelegate saver = ColorDefaults.saver(SaveOffsetLambda.INSTANCE, CommonLambdas.RESTORE_OFFSET_STATE);
    public final MutableFloatState offsetAnim;
    public final MutableFloatState lengthAnim;
    public Bounds size;
    public long anchor;
    public final SnapshotMutableState orientation;

    public OffsetState(Orientation orientation, float f) {
        this.offsetAnim = ComposerKt.mutableFloatStateOf(f);
        this.lengthAnim = ComposerKt.mutableFloatStateOf(0.0f);
        this.size = Bounds.ZERO;
        this.anchor = TextRanges.ZERO;
        this.orientation = ComposerKt.mutableStateOf(orientation, ComposerEmpty.STRUCTURAL);
    }

    public final float getOffset() {
        return this.offsetAnim.getFloatValue();
    }

    public final void updateBounds(Orientation orientation, Bounds bounds, int i, int i2) {
        // The largest offset is i2 minus i, where i is the container size. For example, content
        // 500 in a container of 200 gives 300.
        float maxOffset = i2 - i;
        this.lengthAnim.setFloatValue(maxOffset);
        Bounds previous = this.size;
        float previousLeft = previous.left;
        MutableFloatState anim = this.offsetAnim;
        float start = bounds.left;
        float top = bounds.top;
        // The offset moves only when the left or top edge differs from the last stored bounds. A
        // change to just the right or bottom edge does not scroll.
        if (start != previousLeft || top != previous.top) {
            boolean z = orientation == Orientation.Vertical;
            if (z) {
                start = top;
            }
            float end = z ? bounds.bottom : bounds.right;
            float current = anim.getFloatValue();
            float containerSize = i;
            float visibleEnd = current + containerSize;
            // Scroll so the changed bounds become visible inside the container
            float difference = end > visibleEnd || start < current && end - start > containerSize ? end - visibleEnd : start < current && end - start <= containerSize ? start - current : 0.0f;
            anim.setFloatValue(anim.getFloatValue() + difference);
            this.size = bounds;
        }
        // Clamping runs on every call, even when the bounds are unchanged, so a smaller content
        // length still pulls the offset back into 0 to maxOffset.
        anim.setFloatValue(ComposeRangeUtils.coerceInFloat(anim.getFloatValue(), 0.0f, maxOffset));
    }
}
