/*
 * Builds the navigation command for the wallet screen by serializing its arguments into the route,
 * and creates the translation animator a transition uses. createWalletRoute fills fixed navigation
 * options and delegates to buildWalletRoute, which rethrows any failure unchecked.
 * animateTranslation places the view at once at endX/endY and returns an animator from there to
 * interpolatedX/interpolatedY, or null when the two already match.
 */
package app.ride.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import app.navigation3.NavigateToCommand;
import tormevan.app.ui.screens.wallet.WalletArgs;

import java.net.URLEncoder;

public abstract class WalletNavigationKt {
    public static ObjectAnimator animateTranslation(View child, androidx.transition.TransitionValues target, int startX, int startY, float endX,
            float endY, float interpolatedX, float interpolatedY, TimeInterpolator interpolator,
            androidx.transition.Transition createDelegatesRunnable) {
        float translationX = child.getTranslationX();
        float translationY = child.getTranslationY();
        int[] end = (int[]) target.view.getTag(2131362857);
        // A tagged position overrides endX and endY; e.g. a tag of [120, 40] with startX 100,
        // startY 30 and a current translation of (5, 0) gives endX 25 and endY 10.
        if (end != null) {
            endX = end[0] - startX + translationX;
            endY = end[1] - startY + translationY;
        }
        // Kept for the listener; with the numbers above, round(25 - 5) + 100 = 120 and round(10 -
        // 0) + 30 = 40, recovering the tagged position.
        int startTranslationX = Math.round(endX - translationX) + startX;
        int startTranslationY = Math.round(endY - translationY) + startY;
        // The child jumps to the start values before any animation, so the animator's first frame
        // matches where the view already is.
        child.setTranslationX(endX);
        child.setTranslationY(endY);
        // Exact float equality: when nothing would move, no animator is made and the view keeps
        // the translation just set.
        if (endX == interpolatedX && endY == interpolatedY) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, endX, interpolatedX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, endY, interpolatedY));
        // One listener gets the original translation and the rounded positions, and is registered
        // on both the transition and the animator, including for pauses.
        q4.C_2 listener = new q4.C_2(child, target.view, startTranslationX, startTranslationY, translationX,
                translationY);
        createDelegatesRunnable.addListener(listener);
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static final NavigateToCommand buildWalletRoute(WalletArgs args, androidx.navigation.NavOptions navOptions) {
        try {
            Xb.z_2 collector = new Xb.z_2(0);
            // Same encoding as the report-damage route: % and + are escaped first, then the whole
            // string is URL-encoded, so "a+b" becomes "a%2Bb" and then "a%252Bb".
            String routeStr = rg.r_2.n("walletRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                    URLEncoder.encode(rg.r_2.n(rg.r_2.n(new Xb.C_2(collector).a(WalletArgs.class).e(args), "%",
                    "%25"), "+", "%2B"), "utf-8"));
            return new NavigateToCommand(routeStr, navOptions, null);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static NavigateToCommand createWalletRoute(WalletArgs args) {
        // Each call builds fresh options with the same fixed settings before delegating.
        Z3.G_2 navOptionsBuilder = new Z3.G_2();
        navOptionsBuilder.a = true;
        navOptionsBuilder.b = false;
        navOptionsBuilder.b(-1, false, false);
        return buildWalletRoute(args, navOptionsBuilder.a());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
