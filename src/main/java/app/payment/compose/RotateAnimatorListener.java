/*
 * Chains a second step after an animator ends. When the first animation finishes, it starts a
 * rotation animator on the same view, and that animator runs onEnd through RunOnAnimationEnd when
 * it completes.
 */
package app.payment.compose;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.h_2;

import app.functional.NullaryFunction;

public final class RotateAnimatorListener implements ObjectAnimator.AnimatorListener {
    public final h_2 animationSpec;
    public final NullaryFunction onEnd;
    public final View view;

    public RotateAnimatorListener(h_2 animationSpec, View view, InvokeCallbackAction onEnd) {
        this.animationSpec = animationSpec;
        this.view = view;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // No implementation needed for start
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View targetView = this.view;
        // Both rotation values are 0, so the view stays still for the 1500 ms this animator runs
        // before onEnd is called.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 0f);
        rotationAnimator.setDuration(1500L);
        // The cast holds, because the constructor only accepts an InvokeCallbackAction.
        rotationAnimator.addListener(new RunOnAnimationEnd((InvokeCallbackAction) this.onEnd));
        rotationAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // No implementation needed for cancel
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No implementation needed for repeat
    }
}
