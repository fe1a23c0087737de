/*
 * Drives a fading, scaling end icon for a text field. The icon shows only while the attached
 * EditText or the icon has focus and the text is non-empty. Focus changes, text edits and suffix
 * changes all feed animateToState, which switches between a show set and a hide animator. The show
 * set plays alpha 0 to 1 together with scale 0.8 to 1, and the hide animator plays alpha 1 to 0.
 * setUp must run before animateToState, because both animators are created there.
 */
package app.ui5;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import animation.Interpolators;
import theme.ThemeAttrs;
import app.util.ClickHandler;

public final class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * Shared by the EditText and the icon view, so focus moving between them re-checks visibility.
     */
    public final FocusChangeListener focusListener;
    public ValueAnimator hideAnimator;
    public final ClickHandler clickListener = new ClickHandler(14, this);
    public final int hideDuration;
    public final TimeInterpolator hideInterpolator;
    public EditText editText;
    public final int showDuration;
    public final TimeInterpolator showInterpolator;

    public AnimatorSet showAnimator;

   public PasswordToggleDelegate(com.google.android.material.textfield.a_2 endLayout) {
        super(endLayout);
        this.focusListener = new FocusChangeListener(0, this);
        // Durations and interpolators are resolved from theme attributes through ThemeAttrs once,
        // at construction.
        this.showDuration = ThemeAttrs.resolveInteger(endLayout.getContext(), 2130969516, 100);
        this.hideDuration = ThemeAttrs.resolveInteger(endLayout.getContext(), 2130969516, 150);
        this.showInterpolator = ThemeAttrs.resolveInterpolator(endLayout.getContext(), 2130969525, Interpolators.FADE_INTERPOLATOR);
        this.hideInterpolator = ThemeAttrs.resolveInterpolator(endLayout.getContext(), 2130969523, Interpolators.SCALE_INTERPOLATOR);
    }

    @Override
    public final void afterEditTextChanged() {
        // Acts only when endLayout.p is null; onSuffixVisibilityChanged acts only when it is
        // non-null, so exactly one of the two drives the animation.
        if (endLayout.p != null) {
            return;
        }
        this.animateToState(this.shouldShowEndIcon());
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return 2132017225;
    }

    @Override
    public final int getIconDrawableResId() {
        return 2131231450;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets visibility at once, with no animation, as soon as an EditText is attached.
        this.textInputLayout.setEndIconVisible(this.shouldShowEndIcon());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean z) {
        if (endLayout.p == null) {
            return;
        }
        this.animateToState(z);
    }

    @Override
    public final void setUp() {
        // The show set plays scale 0.8 to 1 on hideInterpolator and hideDuration together with
        // alpha 0 to 1 on showInterpolator and showDuration; its start calls endLayout.h(true).
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        valueAnimator.setInterpolator(hideInterpolator);
        valueAnimator.setDuration(hideDuration);
        valueAnimator.addUpdateListener(new AlphaScaleUpdateListener(this, 1));
       ValueAnimator alphaZeroToOne = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator fadeInterpolator = this.showInterpolator;
        alphaZeroToOne.setInterpolator(fadeInterpolator);
        alphaZeroToOne.setDuration(showDuration);
        alphaZeroToOne.addUpdateListener(new AlphaScaleUpdateListener(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimator = animatorSet;
        animatorSet.playTogether(valueAnimator,alphaZeroToOne);
        this.showAnimator.addListener(new AnimatorStateListener(this, 0));
        // The hide animator plays alpha 1 to 0 on showInterpolator and showDuration; its end calls
        // endLayout.h(false).
        valueAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        valueAnimator.setInterpolator(fadeInterpolator);
        valueAnimator.setDuration(this.showDuration);
        valueAnimator.addUpdateListener(new AlphaScaleUpdateListener(this, 0));
        this.hideAnimator = valueAnimator;
        valueAnimator.addListener(new AnimatorStateListener(this, 1));
    }

    @Override
    public final void tearDown() {
        EditText editText = this.editText;
        if (editText != null) {
            // Posting defers the show animation until the EditText's message queue runs it as
            // DispatchRunnable kind 0.
            editText.post(new DispatchRunnable(0, this));
        }
    }

    public final void animateToState(boolean z) {
        // sameState is true when endLayout.d() already equals the target, and then the started
        // animation is ended at once, jumping to its final values.
        boolean sameState = this.endLayout.d();
        if (sameState == z) {
            sameState = true;
        } else {
            sameState = false;
        }
        // A show request while the show set is already running does nothing; a hide request always
        // restarts hide, and the opposite animation is cancelled first. Example: with d() true, z
        // true and show idle, show starts and ends immediately at alpha 1 and scale 1.
        if (z && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            if (sameState) {
                this.showAnimator.end();
            }
        } else if (!z) {
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (sameState) {
                this.hideAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        // Example: a focused field holding "ab" gives true; empty text, no focus on either view,
        // or no attached EditText gives false.
        return editText != null && (editText.hasFocus() || endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
