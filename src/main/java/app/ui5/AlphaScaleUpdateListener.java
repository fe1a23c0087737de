/*
 * Applies each frame of a float animator to the end icon of a PasswordToggleDelegate. Kind 0
 * writes the icon's alpha, and any other kind writes both of its scales.
 */
package app.ui5;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PasswordToggleDelegate owner;

    public AlphaScaleUpdateListener(PasswordToggleDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value is cast to Float, so the animator must be built with ofFloat;
        // base.getClass() throws NullPointerException at once if owner is null.
        switch (kind) {
            case 0:
            EndIconDelegate base = owner;
            base.getClass();
            float ratio = (Float) animator.getAnimatedValue();
            base.endIconView.setAlpha(ratio);
            break;
         default:
            base = owner;
            base.getClass();
            ratio = (Float) animator.getAnimatedValue();
            View v = base.endIconView;
            v.setScaleX(ratio);
            v.setScaleY(ratio);
            break;
      }

    }
}
