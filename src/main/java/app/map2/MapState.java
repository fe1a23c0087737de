/*
 * Holds the markers a map screen shows and the state around them, and tears it all down in clear.
 * Overlays live in three places: the cache array and the keys of two maps, all of which start
 * empty. clear resets every marker found in those places through OverlayCleaner and replaces the
 * containers with fresh empty ones. Only after that does it clear locationState and disposables.
 */
package app.map2;

import android.graphics.Point;

import callbacks.MapCallback;

import app.init.RideFlowType;

import java.util.Map;
import java.util.Set;

import maputils.OverlayCleaner;

import com.google.android.gms.maps.model.Marker;

import wg.C0_2;
import wg.P0_2;

public final class MapState {

    /**
     * Created from C0_2.c(null) and never reset by clear.
     */
    public final P0_2 location;
    public final MapCallback locationState = new MapCallback();
    public final ZonePolygonManager disposables = new ZonePolygonManager();
    public Marker[] cache;
    public Map embeddablesByKey;
    public Map overlaysByKey;
    public Marker selectedOverlay;
    public RideFlowType lastPoint;
    public Point pendingCallback;
    public boolean busy;

    public MapState() {
        Marker[] visibleOverlays = new Marker[0];
        cache = visibleOverlays;
        Vf.x_2 emptyMap = Vf.x_2.a;
        this.embeddablesByKey = emptyMap;
        this.location = C0_2.c(null);
        this.overlaysByKey = emptyMap;
    }

    public final void clear() {
        lastPoint = null;
        busy = false;
        for (Marker visibleOverlay : cache) {
            OverlayCleaner.resetMapState(visibleOverlay);
        }
        // Reset markers are dropped from the containers, so a second clear does not reset them
        // again.
        this.cache = new Marker[0];

        // Map keys, not values, are treated as markers here. A key of any other type throws
        // ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) embeddablesByKey.entrySet()) {
            OverlayCleaner.resetMapState((Marker) entry.getKey());
        }

        this.embeddablesByKey = Vf.x_2.a;

        for (Map.Entry entry2 : (Set<Map.Entry>) this.overlaysByKey.entrySet()) {
            OverlayCleaner.resetMapState((Marker) entry2.getKey());
        }

        this.overlaysByKey = Vf.x_2.a;
        locationState.clear();
        disposables.clear();
    }

    /** The vehicles' markers on the map, each with the vehicle it stands for. */
    public Map getVehicleMarkers() {
        return embeddablesByKey;
    }

    /**
     * Replaces the map reference without resetting the markers in the old map. clear resets only
     * the markers in the map held at that moment.
     */
    public void setVehicleMarkers(Map vehicleMarkers) {
        this.embeddablesByKey = vehicleMarkers;
    }
}
