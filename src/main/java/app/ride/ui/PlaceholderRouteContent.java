/*
 * Lays out a placeholder centered inside a column and builds the navigation command for the
 * location-mandatory screen. PlaceholderContent takes its weights and alignment from
 * ColumnScopeInstance and re-registers itself for restart. buildLocationMandatoryRoute serializes
 * its argument to JSON with Moshi, escapes it into one path segment and pairs the path with
 * single-top navigation options.
 */
package app.ride.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.squareup.moshi.Moshi;


import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.navigation.NavOptions;


import kotlin.Unit;


import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs;

import app.navigation3.NavigateToCommand;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;


import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Placeholder screen content and the location-mandatory route builder.
 */
public abstract class PlaceholderRouteContent {
    public static final void PlaceholderContent(Composer composer, int changed) {
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Composer composerImpl = composer.startRestartGroup(-1302931050);
        // When the caller leaves the column-scope bits unset, the composer is asked whether the
        // scope changed; the body is skipped only if nothing changed and the composer is skipping.
        if ((((changed & 0xe) == 0 ? (composerImpl.changed(columnScope) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            // Two spacers of weight 1 take equal shares of the free height, which keeps the
            // placeholder vertically centered between them.
            SpacerKt.Spacer(columnScope.weight(modifier, 1.0F, true), composerImpl, 0);
            PlaceholderKt.Placeholder(
                    columnScope.align(modifier, Alignment.Companion.getCenterHorizontally()), composerImpl, 0);
            SpacerKt.Spacer(columnScope.weight(modifier, 1.0F, true), composerImpl, 0);
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, flags) -> {
                PlaceholderContent(c, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    public static final NavigateToCommand buildLocationMandatoryRoute(LocationMandatoryArgs argumentValue) {
        try {
            // A new Moshi instance is built on each call.
            Moshi.Builder setup = new Moshi.Builder();
            // The JSON is escaped so that it survives as a single path segment.
            String path = "locationMandatoryRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}",
                    URLEncoder.encode(
                            setup.build().adapter(LocationMandatoryArgs.class).toJson(argumentValue).replace("%",
                            "%25").replace("+", "%2B"), "utf-8"));
            // Single-top avoids stacking a second copy when the route is already on top, and with
            // restoreState off no saved state is restored.
            NavOptions.Builder builder = new NavOptions.Builder();
            builder.setLaunchSingleTop(true);
            builder.setRestoreState(false);
            builder.setPopUpTo(-1, false, false);
            NavOptions options = builder.build();
            return new NavigateToCommand(path, options, null);
        } catch (UnsupportedEncodingException e) {
            // The UnsupportedEncodingException is rethrown as is, without wrapping, through the
            // unchecked cast in sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
