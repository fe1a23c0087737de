/*
 * Listens to a view Animation and keeps the target visible at its start and end. When it ends, it
 * slides the target sideways with an ObjectAnimator, then attaches RotateAnimatorListener, which
 * adds a 1500 ms hold before onEnd runs. The full chain is: view animation, translation, hold,
 * onEnd.
 */
package app.payment.compose;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.h_2;

import app.functional.NullaryFunction;

public final class SlideOutAnimationListener implements Animation.AnimationListener {
    public final h_2 animationSpec;
    public final NullaryFunction onEnd;
    public final View target;
    public final int distance;

    public SlideOutAnimationListener(View target, h_2 spec, int distance, InvokeCallbackAction onEnd) {
        this.target = target;
        this.animationSpec = spec;
        this.distance = distance;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.VISIBLE);
        h_2 spec = animationSpec;
        View targetView = target;
        int x = targetView.getLeft();
        // Width is right minus left. Halving it as a float keeps odd widths exact.
        int width = targetView.getRight() - x;
        int rightMargin = targetView.getLeft();

        // Offset that moves the view's center to the center of the given width
        float distance = (float) ((rightMargin + width / 2.0f) - this.distance / 2.0F);
        // The offset is negated, so a positive value moves the view left. Example: left 40, right
        // 140 and distance 100 give 40 + 50 − 50 = 40, so translationX goes to −40 and the view's
        // center lands at 50.
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(targetView, "translationX", 0.0f, -distance);
        translationAnimation.setDuration(spec.b);

        translationAnimation.addListener(new RotateAnimatorListener(spec, targetView, (InvokeCallbackAction) onEnd));
        translationAnimation.start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
