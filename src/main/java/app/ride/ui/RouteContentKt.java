/*
 * Composes no UI of its own; it starts an effect keyed on the map controller, the zones and the
 * marked zone id that updates zone badges, and registers a restart block that repeats the call
 * with the same arguments.
 */
package app.ride.ui;

import android.content.Context;

import app.rent.StateLambda;
import app.rent.ZoneBadgeUpdater;

import effects.RouteContentRestart;

import java.util.List;

import maps.MapController;

import platform.AndroidLocals;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.Effects;
import runtime.RestartScope;

public abstract class RouteContentKt {
    public static final boolean intsEqual(int first, int second) {
        return first == second;
    }

    // Reruns the zone badge update whenever the map, the zones or the marked zone change.
    public static final void RouteContent(MapController mapController, StateLambda cardContent, StateLambda errorContent,
            List zones, int markedZoneId, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body has no skip check, so each recomposition consumes the context and reaches the
        // effect call again; whether the effect restarts depends on its keys.
        composerImpl.startRestartGroup(1431112844);
        Context context = (Context) composerImpl.consume(AndroidLocals.LOCAL_CONTEXT);
        Effects.launchedEffect(mapController, zones, markedZoneId,
                new ZoneBadgeUpdater(cardContent, mapController, context, zones, errorContent, null), composerImpl);
        RestartScope scope = composerImpl.endRestartGroup();
        // A null scope means nothing read here can trigger a restart; otherwise
        // RouteContentRestart holds every argument and changed for the next call.
        if (scope != null) {
            scope.updateBlock = new RouteContentRestart(mapController, cardContent, errorContent, zones, markedZoneId,
                    changed, 2);
        }
    }
}
