/*
 * Supplies the theme entry point. LocalAppColors is a U0_2 created with
 * MissingAppColorPalette.instance. ThemedSurface works out from its flags whether its arguments
 * changed; when they did not and composerImpl.G() allows it, it calls composerImpl.U() and renders
 * nothing. Otherwise it calls MaterialTheme with ScreenDefaults.DefaultTypography and a
 * MultiLambda that carries the ThemeColors, the typography and the content lambda. Either way it
 * stores a ComposableRenderer with the same arguments on the object returned by composerImpl.x().
 */
package app.tormevan.theme;

import app.dispatch.ComposableRenderer;

import graphics.Color;
import graphics.ColorKt;

import material.Colors;
import material.Typography;

import materialtheme.MaterialThemeKt;

import runtime.ComposerImpl;
import runtime.Composer;
import runtime.RecomposeScopeImpl;

import L0.U0_2;

import lambdas.ComposableLambdaImpl;
import lambdas.ComposableLambdaKt;

public abstract class ThemeKt {
    public static final U0_2 LocalAppColors;

    static {
        MissingAppColorPalette instance = MissingAppColorPalette.instance;
        LocalAppColors = new U0_2(instance);

        new ThemeColors(
                ColorKt.Color(4280402808L),
                ColorKt.Color(4294967295L),
                ColorKt.Color(4281545523L),
                ColorKt.Color(4280361249L),
                ColorKt.Color(4280402808L),
                ColorKt.Color(4294967295L),
                ColorKt.Color(4281611829L),
                ColorKt.Color(4294967295L),
                ColorKt.Color(4280402808L)
        );
    }

    public static final void ThemedSurface(ThemeColors themeColors, Typography typographyHolder, ComposableLambdaImpl composableLambda, Composer composer, int i) {
        int colorsFlags;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(-1989734540);
        // Bits 14 of i cover themeColors: when the caller left them 0, composerImpl.g(themeColors)
        // picks 4 or 2; otherwise i is kept as given.
        if ((i & 14) == 0) {
            if (composerImpl.g(themeColors)) {
                colorsFlags = 4 | i;
            } else {
                colorsFlags = 2 | i;
            }
        } else {
            colorsFlags = i;
        }
        // Setting 48 always puts 16 into the typography bits, which matches the 16 in 146, so the
        // typography argument never blocks the skip test below.
        int dirty = colorsFlags | 48;
        if ((i & 896) == 0) {
            dirty |= composerImpl.i(composableLambda) ? 256 : 128;
        }
        Typography typography;
        // Worked example: with i = 0, g false and i(composableLambda) false, dirty is 2 | 48 | 128
        // = 178, and 178 & 731 = 146, so it can skip; with g true, dirty is 180, 180 & 731 = 148,
        // and it renders.
        if ((dirty & 731) == 146 && composerImpl.G()) {
            composerImpl.U();
            typography = typographyHolder;
        } else {
            // The rendering branch uses ScreenDefaults.DefaultTypography in place of
            // typographyHolder.
            typography = ScreenDefaults.DefaultTypography;
            long baseColor = Color.j;
            // All thirteen colour slots of Colors get Color.j and the last flag is true; (dirty &
            // 112) | 3072 passes on only the typography bits of dirty.
            MaterialThemeKt.MaterialTheme(new Colors(baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, baseColor, true), typography, null, ComposableLambdaKt.composableLambda(composerImpl, 848983112, new MultiLambda(themeColors, typography, composableLambda, 0)), composerImpl, (dirty & 112) | 3072, 4);
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // The renderer receives the original i, not dirty, so a re-run works out the flags
            // again from the start.
            endRestartGroup.d = new ComposableRenderer(themeColors, typography, composableLambda, i, 2);
        }
    }
}
