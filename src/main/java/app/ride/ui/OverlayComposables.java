package app.ride.ui;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;

public abstract class OverlayComposables {
    /**
     * The screen slides in towards the side given (a SlideDirection: 0 left, 1 right, 2 up, 3 down,
     * 4 start, 5 end).
     */
    public static EnterTransition rememberOverlayState(AnimatedContentTransitionScope dialogParams, int paddingPx) {
        // Both helpers use the same 300 ms standard-easing tween.
        return SlideTransitions.slideIn(dialogParams, paddingPx);
    }

    /** The screen slides out towards the side given. */
    public static final ExitTransition rememberOverlayScope(AnimatedContentTransitionScope spec, int paddingPx) {
        return SlideTransitions.slideOut(spec, paddingPx);
    }
}
