/*
 * Switches a map between two zone displays. When enabled is TRUE it clears the zone layer and
 * shows, on the badge layer, a badge for each zone that has one. Otherwise it clears the badge
 * layer and draws the zones on the zone layer instead. A null flag or a null zone list does
 * nothing, and create copies every captured input into each new instance.
 */
package app.ride;

import android.content.Context;

import badges.BadgeLayer;

import checks.ResultChecks;

import common.UnitValue;

import concurrent.Scope;

import continuation.ContinuationHandle;

import coroutine.SuspendTask;

import functions.Function0;
import functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import maps.MapHandle;

import overlay.ZoneLayer;

import tormevan.core.data.map.ZoneBadge;
import tormevan.rider.database.zone.ZoneEntity;

import zones.ZoneItem;

public final class ZoneBadgeUpdateCoroutine extends SuspendTask implements Function2 {
    public final Boolean $enabled;
    public final List $zones;
    public final Context $context;
    public final MapHandle $mapView;
    public final Function0 $uiProvider;
    public final BadgeLayer $zoneMap;

    public ZoneBadgeUpdateCoroutine(Boolean bool, List list, ZoneLayerProvider uiProvider, BadgeLayer zoneMap, MapHandle mapView, Context context, ContinuationHandle completion) {
        super(2, completion);
        $enabled = bool;
        $zones = list;
        $uiProvider = uiProvider;
        $zoneMap = zoneMap;
        $mapView = mapView;
        $context = context;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new ZoneBadgeUpdateCoroutine($enabled, $zones, (ZoneLayerProvider) $uiProvider, $zoneMap, $mapView, $context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ZoneBadgeUpdateCoroutine) create((Scope) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        if ($enabled != null && $zones != null) {
            // The zone layer is taken from the provider each time the body runs.
            ZoneLayer ui = (ZoneLayer) $uiProvider.invoke();
            if ($enabled.equals(Boolean.TRUE)) {
                ui.clear();
                Collection mainMapBadges = new ArrayList();
                Iterator iterator = $zones.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ZoneEntity zone = ((ZoneItem) iterator.next()).zone;
                    ZoneBadge badge = null;
                    // Zones without a badge are skipped; each badge carries the zone's id, label
                    // and position.
                    if (zone.getBadge() != null) {
                        badge = new ZoneBadge(new Integer(zone.getId()), zone.getBadge().label, zone.getBadge().position);
                    }
                    if (badge != null) {
                        mainMapBadges.add(badge);
                    }
                }
                // Receives only the collected badges; if no zone has a badge, an empty list is
                // passed.
                $zoneMap.show($mapView, $context, (List) mainMapBadges);
            } else {
                // Any value other than TRUE, which given the null check means FALSE, takes this
                // branch.
                $zoneMap.clear();
                ui.show($mapView, $context, $zones);
            }
        }
        return UnitValue.INSTANCE;
    }
}
