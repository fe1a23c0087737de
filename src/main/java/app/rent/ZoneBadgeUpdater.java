/*
 * Redraws zone polygons and zone badges on the map for a fixed list of zones. It gets a polygon
 * manager from one provider, wraps every zone as a ZoneEntityState flagged true and passes them to
 * updateZones. It then gets a badge callback from the second provider and hands it badges built
 * from the zones that have one. Both providers are called on every run, so each run uses whatever
 * they return at that moment, while the zones, map controller and context are fixed at
 * construction and carried over by create.
 */
package app.rent;

import android.content.Context;

import app.badges.MapCallback;
import app.map2.ZonePolygonManager;
import app.maps.MapController;
import app.zones.fetch.ZoneEntityState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tormevan.core.data.map.Coordinates;
import tormevan.core.data.map.ZoneBadge;
import tormevan.rider.database.zone.ZoneEntity;

import java.util.ArrayList;
import java.util.List;

public final class ZoneBadgeUpdater extends SuspendLambda implements Function2 {
    /**
     * Called once per run to get the ZonePolygonManager; it is typed Function0 but holds a
     * LayerProvider.
     */
    public final Function0 polygonManagerProvider;
    public final MapController mapController;
    public final Context context;
    /**
     * Zones to draw; every element is treated as a ZoneEntity.
     */
    public final List zones;
    /**
     * Called once per run, after the polygon update, to get the MapCallback that draws badges.
     */
    public final Function0 callbackProvider;

    public ZoneBadgeUpdater(LayerProvider polygonManagerProvider, MapController mapController, Context context, List list, LayerProvider callbackProvider, Continuation continuation) {
        super(2, continuation);
        this.polygonManagerProvider = polygonManagerProvider;
        this.mapController = mapController;
        this.context = context;
        this.zones = list;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LayerProvider polygonManagerProvider = (LayerProvider) this.polygonManagerProvider;
        LayerProvider callbackProvider = (LayerProvider) this.callbackProvider;
        return new ZoneBadgeUpdater(polygonManagerProvider, this.mapController, this.context, this.zones, callbackProvider, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZoneBadgeUpdater continuation = (ZoneBadgeUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ZonePolygonManager polygonManager = (ZonePolygonManager) this.polygonManagerProvider.invoke();
        Iterable zones = (Iterable) this.zones;
        // Sized to the zone count, or 10 when the zones are not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(zones, 10));
        for (ZoneEntity zone : (Iterable<ZoneEntity>) zones) {
            // Every zone gets the flag true, so none is left out of the polygon update.
            arrayList.add(new ZoneEntityState(zone, true));
        }
        MapController mapController = this.mapController;
        Context context = this.context;
        // Polygons are updated before the badge callback is fetched and used.
        polygonManager.updateZones(mapController, context, arrayList);
        MapCallback callback = (MapCallback) this.callbackProvider.invoke();
        ArrayList arrayList2 = new ArrayList();
        for (ZoneEntity zoneEntity : (Iterable<ZoneEntity>) zones) {
            ZoneBadge zoneBadge;
            // Zones without a badge are skipped, so three zones of which only one has a badge give
            // a one-element badge list.
            if (zoneEntity.getBadge() != null) {
                int id = zoneEntity.getId();
                Integer zoneId = new Integer(id);
                ZoneBadge badge = zoneEntity.getBadge();
                ZoneBadge badge2 = zoneEntity.getBadge();
                String title = badge.title;
                Coordinates coordinates = badge2.coordinates;
                // Each new badge carries the zone's id together with the title and coordinates of
                // the zone's own badge.
                zoneBadge = new ZoneBadge(zoneId, title, coordinates);
            } else {
                zoneBadge = null;
            }
            if (zoneBadge != null) {
                arrayList2.add(zoneBadge);
            }
        }
        // An empty list is still passed when no zone has a badge.
        callback.updateBadges(mapController, context, arrayList2);
        return Unit.INSTANCE;
    }
}
