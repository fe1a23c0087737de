/*
 * Builds the indicator stroke state for a selectable control and the navigation command for the
 * support screen. selectionColor turns a flag tracked from the interaction source, a color from
 * the scheme provider and a thickness into a Painter with a width and a solid brush. The thickness
 * animates only when z is true. supportRoute turns SupportArgs into JSON with Moshi, escapes and
 * URL-encodes that JSON, and substitutes it into the route template.
 */
package app.ui2;

import java.net.URLEncoder;

import animation.AnimationSpecs;
import animation.FloatAnimation;
import foundation.Painter;
import app.lambda.Color2;
import app.lambda.SolidColorBrush;
import app.ride.ui.TrackedStateKt;
import interaction.InteractionSource;
import json.ArgumentCollector;
import com.squareup.moshi.Moshi;
import material.ColorSchemeProvider;
import material.ColorSchemeProviderImpl;
import navoptions.IdVerificationRouteBuilderImpl;
import tormevan.rider.feature.support.SupportArgs;
import app.navigation3.NavigateToCommand;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableState;
import runtime.SnapshotStates;
import runtime.State;
import app.parse.StringsKt;
import unit.Dp;

public abstract class SupportRouteKt {

    public static final MutableState selectionColor(boolean z, boolean z2, InteractionSource interactionSource, ColorSchemeProvider colorSchemeProvider, float focusedThickness, float unfocusedThickness,
            Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1097899920);
        // (i >> 6) & 14 moves the interaction source's slot (third argument) into the first slot,
        // because it is rememberTrackedFlag's first argument.
        State trackedFlag = TrackedStateKt.rememberTrackedFlag(interactionSource, composerImpl, (i >> 6) & 14);

        State colorFor = ((ColorSchemeProviderImpl) colorSchemeProvider).colorFor(z, z2, interactionSource, composerImpl, i & 8190);

        // The focused thickness applies only while the tracked flag is true; otherwise the
        // unfocused thickness is used.
        if (!(Boolean) trackedFlag.getValue()) {
            focusedThickness = unfocusedThickness;
        }
        State dp;
        // When z is true, thickness changes animate over a 150 ms tween. When z is false, the
        // thickness stays at unfocusedThickness whatever the tracked flag says.
        if (z) {
            composerImpl.startReplaceableGroup(1685713622);

            dp = FloatAnimation.animate(focusedThickness, AnimationSpecs.tween(150, 0, null, 6), null, composerImpl, 48, 12);
            composerImpl.end(false);
        } else {
            composerImpl.startReplaceableGroup(1685713720);
            dp = SnapshotStates.rememberUpdatedState(new Dp(unfocusedThickness), composerImpl);
            composerImpl.end(false);
        }
        // rememberUpdatedState keeps one MutableState across recompositions and updates its value,
        // so readers always get the latest width and color.
        MutableState remember = SnapshotStates.rememberUpdatedState(new Painter(((Dp) dp.getValue()).value, new SolidColorBrush(((Color2) colorFor.getValue()).value)), composerImpl);
        composerImpl.end(false);
        return remember;
    }

    public static final NavigateToCommand supportRoute(SupportArgs supportArgs) {
        try {
            ArgumentCollector argumentCollector = new ArgumentCollector(0);
            // '%' is escaped before '+' so that the "%2B" added in the second step is not escaped
            // again. For example, JSON containing a+b% becomes a%2Bb%25.
            String replace = StringsKt.replace(StringsKt.replace(new Moshi(argumentCollector).adapter(SupportArgs.class).toJson(supportArgs), "%", "%25"), "+", "%2B");

            // URLEncoder then percent-encodes everything again, including the '%' just added, so
            // a%2Bb%25 becomes a%252Bb%2525.
            String encode = URLEncoder.encode(replace, "utf-8");

            String replace2 = StringsKt.replace("supportRoute/{argumentPlaceholder}", "{argumentPlaceholder}", encode);
            IdVerificationRouteBuilderImpl idVerificationRouteBuilderImpl = new IdVerificationRouteBuilderImpl();
            idVerificationRouteBuilderImpl.singleTop = true;
            idVerificationRouteBuilderImpl.restoreState = false;
            idVerificationRouteBuilderImpl.popUpTo(-1, false, false);
            return new NavigateToCommand(replace2, idVerificationRouteBuilderImpl.build(), null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
