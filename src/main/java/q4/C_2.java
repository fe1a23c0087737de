/*
 * Serves as both animator listener and transition listener for one view's translation. The
 * constructor takes over any position stored on the hierarchy view. A cancel writes the reached
 * position back there, pause and resume swap the live translation with the terminal values, and
 * the transition's end restores the terminal values and unregisters the listener.
 */
package q4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

/**
 * Follows one translation animation of app.ride.ui.WalletNavigationKt.animateTranslation: a cancelled
 * animation leaves the position it reached on the view in the hierarchy (tag 2131362857, which
 * animateTranslation reads as the next start), a pause shows the terminal translation until the
 * resume, and the end of the transition puts the terminal (original) translation back.
 */
public final class C_2 extends AnimatorListenerAdapter implements Transition.TransitionListener {
    private static final int POSITION_TAG = 2131362857;

    private final View movingView;
    private final View viewInHierarchy;
    private final int startX;
    private final int startY;
    private final float terminalX;
    private final float terminalY;
    private int[] position;
    private float pausedX;
    private float pausedY;

    public C_2(View movingView, View viewInHierarchy, int startX, int startY, float terminalX, float terminalY) {
        this.movingView = movingView;
        this.viewInHierarchy = viewInHierarchy;
        // The start is stored minus the current translation so that onAnimationCancel can add the
        // live translation back. For example, startX 100 with translation 30 stores 70, and a
        // cancel at translation 12.4 records round(82.4) = 82.
        this.startX = startX - Math.round(movingView.getTranslationX());
        this.startY = startY - Math.round(movingView.getTranslationY());
        this.terminalX = terminalX;
        this.terminalY = terminalY;
        // A stored position is taken over and the tag cleared, so it is consumed once;
        // onAnimationCancel then reuses this same array.
        this.position = (int[]) viewInHierarchy.getTag(POSITION_TAG);
        if (this.position != null) {
            viewInHierarchy.setTag(POSITION_TAG, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A new array is allocated only when the constructor found no stored position.
        if (position == null) {
            position = new int[2];
        }
        position[0] = Math.round(startX + movingView.getTranslationX());
        position[1] = Math.round(startY + movingView.getTranslationY());
        viewInHierarchy.setTag(POSITION_TAG, position);
    }

    @Override
    public void onAnimationPause(Animator animation) {
        // The in-flight values are saved before the next two lines overwrite them, so that resume
        // can put them back.
        pausedX = movingView.getTranslationX();
        pausedY = movingView.getTranslationY();
        movingView.setTranslationX(terminalX);
        movingView.setTranslationY(terminalY);
    }

    @Override
    public void onAnimationResume(Animator animation) {
        movingView.setTranslationX(pausedX);
        movingView.setTranslationY(pausedY);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        movingView.setTranslationX(terminalX);
        movingView.setTranslationY(terminalY);
        // The listener is detached from this transition once the terminal translation is back in
        // place.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
