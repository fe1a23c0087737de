/*
 * sharePromoRoute builds a Destination named "sharePromoCodeRoute" with options set on a
 * NavOptions.Builder. SharePromoScreen draws a FormattedText's resource string, filled with its
 * arguments, in a centered notice style and the theme's text colour. It stores a
 * ComposableContentLambda in its recompose scope so it can be called again with the same
 * formattedText and flags.
 */
package app.camera.compose;

import D0.x4_2;
import androidx.compose.foundation.layout.a_2;
import app.insufficientfunds.ComposableContentLambda;
import app.ui.compose.LocalTypography;
import app.ui.compose.TypographyHolder;
import modifiers.ModifierCompanion;
import navigation.NavOptions;
import routes.Destination;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import semantics.SemanticsHelper;
import style.TextAlignStyle;
import t1.H_2;
import text.TextStyle;
import theme.AppColors;
import theme.ThemeLocals;
import widgets.FormattedText;
import widgets.SemanticsLambdas;
import java.util.Arrays;
import java.util.Collection;

public abstract class SharePromoComposables {
    public static final Destination sharePromoRoute() {
        NavOptions.Builder builder = new NavOptions.Builder();
        builder.a = true;
        builder.b = false;
        builder.b(-1, false, false);
        NavOptions navOptions = builder.a();
        return new Destination("sharePromoCodeRoute", navOptions, null);
    }

    public static final void SharePromoScreen(final FormattedText formattedText, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(1140239160);
        // args is read as a Collection and copied into a String array. Every element must
        // therefore be a String, or toArray throws ArrayStoreException.
        String[] formatArgs = (String[]) ((Collection) formattedText.args).toArray(new String[0]);
        Object[] formatArgsCopy = Arrays.copyOf(formatArgs, formatArgs.length);
        String stringFormatted = StringResources.format(formattedText.textRes, formatArgsCopy, composerImpl);
        // Centered variant of the notice style.
        TextStyle textStyle = TextStyle.b(((TypographyHolder) composerImpl.m(LocalTypography.LOCAL)).noticeStyle, 0L, 0L, null, null, 0L, new TextAlignStyle(3), 0L, null, null, 16744447);
        long textColor = ((AppColors) composerImpl.m(ThemeLocals.LOCAL_COLORS)).textColor;
        // The modifier chain applies SemanticsHelper.withSemantics with MANDATE_PROPERTIES to the
        // a_2.m result, then passes that result with the "mandate_test_tag" string to H_2.C.
        // textColor and the centered style go in as separate arguments.
        x4_2.b(stringFormatted, H_2.C(SemanticsHelper.withSemantics(a_2.m(ModifierCompanion.INSTANCE, 0.0f, 8, 1), true, SemanticsLambdas.MANDATE_PROPERTIES), "mandate_test_tag"), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65528);
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            scopeX.d = new ComposableContentLambda(formattedText, i, 7);
        }
    }
}
