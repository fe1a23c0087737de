/*
 * Keeps station markers on the map in step with a station list and reports the resulting map from
 * overlay to station id through onResult. Markers are kept only when enabled is FALSE and
 * useClusters is true. In that case existing markers are redrawn from their station or reset when
 * the station is gone, and stations without a marker get a new overlay. In every other non-null
 * case all current markers are reset and onResult gets an empty map. A null flag or station list
 * returns without touching the map or calling onResult.
 */
package app.ride;

import android.content.Context;
import android.graphics.Bitmap;

import icons.IconSizeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import maps.MapController;

import markers.MapOptions;
import markers.MapOverlay;

import tormevan.rider.data.vehicle.Station;

import app.ride.ui.AppUtils;
import util.IconUtils;
import util.MarkerBitmaps;
import app.ride.ui.RentalScreenKt;

public final class StationMarkerUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Boolean enabled;
    public final List stations;
    /**
     * Returns the current map from overlay to station id. It is read once per run, and this code
     * never changes that map.
     */
    public final Function0 markersProvider;
    public final boolean useClusters;
    public final Function1 onResult;
    public final Context context;
    public final MapController map;
    /**
     * Fixed z-index given only to newly added station overlays; existing markers keep their own.
     */
    public final float zIndex;

    public StationMarkerUpdater(Boolean flag, List stationList,
                                MapPropertyGetter mapGetter, boolean clusters,
                                VehicleSelectionHandler handler,
                                Context context, MapController mapController,
                                Continuation continuation) {
        this.enabled = flag;
        this.stations = stationList;
        this.markersProvider = mapGetter;
        this.useClusters = clusters;
        this.onResult = handler;
        this.context = context;
        this.map = mapController;
        this.zIndex = 13.0f;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MapPropertyGetter getter = (MapPropertyGetter) this.markersProvider;
        VehicleSelectionHandler handler = (VehicleSelectionHandler) this.onResult;
        return new StationMarkerUpdater(this.enabled, this.stations, getter, this.useClusters,
                handler, this.context, this.map, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StationMarkerUpdater) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;

        Boolean flag = this.enabled;
        // Either value being null ends the run before onResult is called, so the caller's marker
        // map is left as it was.
        if (flag == null) return unit;

        List stations = this.stations;
        if (stations == null) return unit;

        Map currentMarkers = (Map) this.markersProvider.invoke();
        boolean isEnabled = flag.equals(Boolean.TRUE);
        Function1 callback = this.onResult;

        // Only a FALSE flag with clustering on keeps station markers. A TRUE flag, or clustering
        // off, goes to the reset branch below.
        if (!isEnabled && this.useClusters) {
            Iterator cleanupIter = currentMarkers.entrySet().iterator();
            Context ctx = this.context;

            LinkedHashSet staleMarkers = new LinkedHashSet();

            // Refresh existing markers; collect those whose station is gone
            while (cleanupIter.hasNext()) {
                Map.Entry entry = (Map.Entry) cleanupIter.next();
                MapOverlay marker = (MapOverlay) entry.getKey();
                int stationId = ((Number) entry.getValue()).intValue();
                // Linear search over the stations for each marker, so a run costs up to markers
                // times stations comparisons; with duplicate ids the first matching station wins.
                Iterator stationIter = ((Iterable) stations).iterator();
                Object found;
                while (true) {
                    if (!stationIter.hasNext()) {
                        found = null;
                        break;
                    }
                    found = stationIter.next();
                    Station s = (Station) found;
                    if (s.id == stationId) {
                        break;
                    }
                }
                Station matchedStation = (Station) found;
                if (matchedStation != null) {
                    // The icon is rebuilt from available and total slots, so slot counts that
                    // changed since the last run show on existing markers.
                    Bitmap bitmap = MarkerBitmaps.create(ctx,
                            matchedStation.availableSlots, matchedStation.totalSlots);
                    marker.setPosition(matchedStation.coordinates.toLatLng());
                    marker.setIcon(IconUtils.toDescriptor(bitmap));
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    float iconSize = AppUtils.dpToPx(17.5f, ctx);
                    // Example: if dpToPx gives 35 for 17.5 and the bitmap is 70 wide, scale is 0.5
                    // and the pair passed to IconSizeInfo is (0.5, 1.0).
                    float scale = iconSize / (float) bitmap.getWidth();
                    IconSizeInfo iconSizeInfo = new IconSizeInfo(w, h, new Pair(scale, 1.0f), null, false, 24);
                    marker.setIconSize(iconSizeInfo);
                    Pair anchor = iconSizeInfo.anchor;
                    // The anchor is taken from the IconSizeInfo built just above, so it matches
                    // the size set on the marker.
                    marker.setAnchor(((Number) anchor.getFirst()).floatValue(),
                            ((Number) anchor.getSecond()).floatValue());
                } else {
                    // A marker whose station id no longer appears in the list is kept aside for
                    // removal below.
                    staleMarkers.add(marker);
                }
            }

            LinkedHashMap updatedMatches = new LinkedHashMap(currentMarkers);
            Collection values = updatedMatches.keySet();
            // Removing through the key-set view drops those entries from the copy; currentMarkers
            // itself is not changed.
            values.removeAll(staleMarkers);

            Map trimmedMap = MapsKt.optimizeReadOnlyMap(updatedMatches);

            Iterator removeIter = staleMarkers.iterator();
            while (removeIter.hasNext()) {
                MapOverlay overlay = (MapOverlay) removeIter.next();
                // Each stale overlay goes through resetMapState, the same call the other branch
                // applies to every marker.
                RentalScreenKt.resetMapState(overlay);
            }
            staleMarkers.clear();

            Iterable iterable = (Iterable) stations;
            ArrayList newStations = new ArrayList();

            // Stations that have no marker yet
            for (Object item : iterable) {
                Station station = (Station) item;
                // The search runs against currentMarkers, which still holds stale entries. Those
                // entries have no matching station, so they never hide a new one.
                Iterator entryIter = ((Iterable) currentMarkers.entrySet()).iterator();
                Object match = null;
                while (entryIter.hasNext()) {
                    match = entryIter.next();
                    Map.Entry e = (Map.Entry) match;
                    int markerStationId = ((Number) e.getValue()).intValue();
                    if (markerStationId == station.id) {
                        break;
                    }
                    match = null;
                }
                if (match == null) {
                    newStations.add(item);
                }
            }

            ArrayList created = new ArrayList();
            Iterator createIter = newStations.iterator();
            while (createIter.hasNext()) {
                Station station = (Station) createIter.next();
                Bitmap bmp = MarkerBitmaps.create(ctx,
                        station.availableSlots, station.totalSlots);
                MapOptions opts = new MapOptions();
                opts.position = station.coordinates.toLatLng();
                opts.icon = IconUtils.toDescriptor(bmp);
                opts.zIndex = this.zIndex;
                // addOverlay may return null. Such a station gets no entry in the result, so the
                // next run finds it without a marker again.
                MapOverlay overlay = this.map.addOverlay(opts);
                Pair markerEntry;
                if (overlay != null) {
                    int w = bmp.getWidth();
                    int h = bmp.getHeight();
                    float iconSize = AppUtils.dpToPx(17.5f, ctx);
                    float scale = iconSize / (float) bmp.getWidth();
                    IconSizeInfo iconSizeInfo = new IconSizeInfo(w, h, new Pair(scale, 1.0f), null, false, 24);
                    overlay.setIconSize(iconSizeInfo);
                    Pair anchor = iconSizeInfo.anchor;
                    overlay.setAnchor(((Number) anchor.getFirst()).floatValue(),
                            ((Number) anchor.getSecond()).floatValue());
                    // Each new overlay is paired with its station id, the same key and value shape
                    // as the markers map.
                    markerEntry = new Pair(overlay, station.id);
                } else {
                    markerEntry = null;
                }
                if (markerEntry != null) {
                    created.add(markerEntry);
                }
            }

            Map finalMap;
            // With no surviving markers, the created pairs alone form the map. Otherwise they are
            // added to a mutable copy, which keeps the surviving markers first in insertion order.
            if (trimmedMap.isEmpty()) {
                finalMap = MapsKt.toMap(created);
            } else {
                LinkedHashMap merged = new LinkedHashMap(trimmedMap);
                MapsKt.putAll(merged, created);
                finalMap = merged;
            }

            // onResult receives the surviving and new overlays, each mapped to its station id.
            callback.invoke(finalMap);

        } else {
            Iterator iter = currentMarkers.entrySet().iterator();

            while (iter.hasNext()) {
                MapOverlay overlay = (MapOverlay) ((Map.Entry) iter.next()).getKey();
                // Every current marker is reset before onResult is told that there are none.
                RentalScreenKt.resetMapState(overlay);
            }
            callback.invoke(MapsKt.emptyMap());
        }

        return unit;
    }
}
