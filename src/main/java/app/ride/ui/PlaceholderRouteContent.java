package app.ride.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import json.JsonCodec;
import json.JsonSetup;

import layout.ColumnLayoutScope;
import layout.Spacers;

import navigation.RouteOptions;
import navigation.RouteOptionsBuilder;

import org.bouncycastle.jcajce.provider.digest.WeightModifiers;

import recompose.ChangedBlock;

import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs;

import routes.RouteCommand;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RestartScope;

import text.StringReplace;

import ui.Alignments;
import ui.ModifierCompanion;

/**
 * Placeholder screen content and the location-mandatory route builder.
 */
public abstract class PlaceholderRouteContent {
    /**
     * Draws a centered placeholder between two equal-weight spacers, pushing it to the column's
     * middle.
     */
    public static final void PlaceholderContent(Composer composer, int changed) {
        ColumnLayoutScope columnScope = ColumnLayoutScope.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1302931050);
        // Skips redrawing only when the scope parameter is unchanged and the composer allows
        // skipping.
        if ((((changed & 0xe) == 0 ? (composerImpl.changed(columnScope) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Spacers.spacer(composerImpl, WeightModifiers.weight(columnScope, modifier, 1.0F));
            PlaceholderKt.Placeholder(40, 384, 2, 0L, composerImpl,
                    columnScope.align(modifier, Alignments.CENTER_HORIZONTALLY));
            Spacers.spacer(composerImpl, WeightModifiers.weight(columnScope, modifier, 1.0F));
        }

        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Lets the runtime re-invoke this content with the same changed flags on
            // recomposition.
            scope.updateBlock = new ChangedBlock(changed, 16);
        }
    }

    /**
     * Builds a single-top navigation command that carries the arguments as JSON in the route path.
     */
    public static final RouteCommand buildLocationMandatoryRoute(LocationMandatoryArgs argumentValue) {
        try {
            JsonSetup setup = new JsonSetup(0);
            // The JSON is escaped so that it survives as a single path segment.
            String path = StringReplace.replace("locationMandatoryRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                    URLEncoder.encode(StringReplace.replace(StringReplace.replace(
                            new JsonCodec(setup).adapter(LocationMandatoryArgs.class).toJson(argumentValue), "%",
                            "%25"), "+", "%2B"), "utf-8"));
            RouteOptionsBuilder builder = new RouteOptionsBuilder();
            // Single top avoids stacking a second copy of this screen, and no saved state is
            // restored.
            builder.singleTop = true;
            builder.restoreState = false;
            builder.setPopUpTo(-1, false, false);
            RouteOptions options = builder.build();
            return new RouteCommand(path, options, null);
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
