/*
 * Runnable that plays a completion sequence on an AlmostRealProgressBar: progress moves from its
 * current value to 100, the bar fades out, progress resets to 0 and the bar fades back in. Nothing
 * is animated unless the bar already holds an AnimationHolder, and that holder's animator is
 * cancelled first.
 */
package app.ui4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import animations.AnimationHolder;

import zendesk.commonui.AlmostRealProgressBar;

public final class ProgressCompletionTask implements Runnable {
    public final long duration;
    public final AlmostRealProgressBar progressBar;

    public ProgressCompletionTask(AlmostRealProgressBar almostRealProgressBar) {
        this.progressBar = almostRealProgressBar;
        // Fixed at 300 ms; used for the fill step and, through the outer set, for every step.
        this.duration = 300L;
    }

    @Override
    public final void run() {
        AlmostRealProgressBar almostRealProgressBar = this.progressBar;
        almostRealProgressBar.e = null;
        AnimationHolder animationHolder = almostRealProgressBar.a;
        if (animationHolder != null) {
            ((Animator) animationHolder.animator).cancel();
            almostRealProgressBar.a = null;
            long duration = this.duration;
            // Built from the current progress, 100 and the task duration.
            ObjectAnimator fillAnimator = almostRealProgressBar.b(almostRealProgressBar.getProgress(), 100, duration);
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 1.0f, 0.0f);
            ofFloat.setDuration(100L);
            // Built from 100 and 0 with zero length.
            ObjectAnimator resetAnimator = almostRealProgressBar.b(100, 0, 0L);
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 0.0f, 1.0f);
            ofFloat2.setDuration(0L);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(fillAnimator).before(ofFloat);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.play(resetAnimator).before(ofFloat2);
            AnimatorSet animatorSet3 = new AnimatorSet();
            // AnimatorSet.setDuration applies to each child animation, nested sets included, so
            // the 100 ms and 0 ms values set above give way to this duration.
            animatorSet3.setDuration(duration);
            // The fill and fade-out pair runs first, then the reset and fade-in pair.
            animatorSet3.play(animatorSet).before(animatorSet2);
            AnimationHolder completionHolder = new AnimationHolder(animatorSet3);
            almostRealProgressBar.b = completionHolder;
            ((Animator) completionHolder.animator).start();
        }
    }
}
