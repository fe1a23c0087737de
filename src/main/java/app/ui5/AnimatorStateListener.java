/*
 * Passes the start and end of a PasswordToggleDelegate animation on to its endLayout: kind 0 calls
 * h(true) when the animation starts, and kind 1 calls h(false) when it ends.
 */
package app.ui5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only kind 1 reacts on end and only kind 0 reacts on start; the other pairings fall
        // through to the adapter's empty defaults.
        switch (kind) {
            case 1:
                PasswordToggleDelegate base = owner;
                base.endLayout.h(false);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }
    public final int kind;

    public final PasswordToggleDelegate owner;


    public AnimatorStateListener(PasswordToggleDelegate child, int kind) {

        this.kind = kind;
       this.owner = child;


    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
            EndIconDelegate base = owner;
            base.endLayout.h(true);
            break;
         default:
            super.onAnimationStart(animator);
            break;
      }
    }
}
