/*
 * Animates a view's top padding from an integer ValueAnimator while keeping the other three
 * paddings as they were at construction.
 */
package app.chat.ui2;

import android.animation.ValueAnimator;
import android.view.View;

public final class PaddingAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final View view;
    public final int paddingBottom;
    public final int paddingRight;
    public final int paddingLeft;

    public PaddingAnimator(View view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
        // Captured once, so padding changed elsewhere after construction is overwritten on the
        // next frame.
        this.paddingLeft = view.getPaddingLeft();
        this.paddingRight = view.getPaddingRight();
        this.paddingBottom = view.getPaddingBottom();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as one built with ofInt does. Example: a value
        // of 24 gives padding (left, 24, right, bottom).
        int verticalPadding = (Integer) this.animator.getAnimatedValue();
        this.view.setPadding(this.paddingLeft, verticalPadding, this.paddingRight,
                this.paddingBottom);
    }
}
