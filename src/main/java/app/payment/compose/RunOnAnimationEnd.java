/*
 * Animator listener whose only job is to call onEnd when the animator ends. Start, repeat and
 * cancel events are ignored.
 */
package app.payment.compose;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class RunOnAnimationEnd implements Animator.AnimatorListener {
    public final Function0 onEnd;

    public RunOnAnimationEnd(InvokeCallbackAction onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so onEnd still runs when the animator
     * is cancelled.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        onEnd.invoke();
    }

}
