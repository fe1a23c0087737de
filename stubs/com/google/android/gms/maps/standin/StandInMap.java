// Part of the Google Maps renderer stand-in (see MapRendererStandIn): one map. It keeps what the
// app places on it (markers, polygons, polylines, other shapes), the camera (a Web-Mercator camera
// over the view's size, padding included), the settings and the listeners the real GoogleMap hands
// it, and lets a test or the start command click markers, shapes and the map. Camera moves finish
// at once: move-started, move, idle and change listeners run right after the move.
package com.google.android.gms.maps.standin;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzae;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzs;
import com.google.android.gms.internal.maps.zzv;
import com.google.android.gms.internal.maps.zzy;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.ILocationSourceDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzaf;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzax;
import com.google.android.gms.maps.internal.zzaz;
import com.google.android.gms.maps.internal.zzbb;
import com.google.android.gms.maps.internal.zzbd;
import com.google.android.gms.maps.internal.zzbf;
import com.google.android.gms.maps.internal.zzbh;
import com.google.android.gms.maps.internal.zzbj;
import com.google.android.gms.maps.internal.zzbw;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzi;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzr;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.internal.zzx;
import com.google.android.gms.maps.internal.zzz;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one in-memory map that records what the client library asks of it, but nothing is drawn.
 * Camera moves and animations finish within the call, and every set camera listener runs before it
 * returns. Several features, such as my location, snapshots, info window adapters and circle,
 * ground-overlay, POI and indoor events, are accepted but never act.
 */
public final class StandInMap implements IGoogleMapDelegate {
    /** Size of the world at zoom 0, in pixels (one 256 px tile). */
    private static final double TILE = 256.0;
    /** The view size used until the map's view is laid out. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    private static final List<StandInMap> MAPS = Collections.synchronizedList(new ArrayList<>());

    final Context context;
    private View view;
    private final List<StandInMarker> markers = new ArrayList<>();
    private final List<StandInPolygon> polygons = new ArrayList<>();
    private final List<StandInPolyline> polylines = new ArrayList<>();
    private final List<Object> otherShapes = new ArrayList<>();
    private int nextId;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private final int[] padding = new int[4];
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private LatLngBounds targetBounds;

    private int mapType = 1;
    private int colorScheme;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private MapStyleOptions style;
    private String contentDescription;
    private ILocationSourceDelegate locationSource;
    private final UiSettings uiSettings = new UiSettings();

    private zzav markerClickListener;
    private zzax markerDragListener;
    private zzad infoWindowClickListener;
    private zzan mapClickListener;
    private zzar mapLongClickListener;
    private zzbh polygonClickListener;
    private zzbj polylineClickListener;
    private zzp cameraIdleListener;
    private zzt cameraMoveListener;
    private com.google.android.gms.maps.internal.zzv cameraMoveStartedListener;
    private zzn cameraChangeListener;
    private zzr cameraMoveCanceledListener;

    StandInMap(Context context, GoogleMapOptions options) {
        this.context = context;
        if (options != null) {
            if (options.getCamera() != null) camera = options.getCamera();
            if (options.getMapType() != -1) mapType = options.getMapType();
            if (options.getMinZoomPreference() != null) minZoom = options.getMinZoomPreference();
            if (options.getMaxZoomPreference() != null) maxZoom = options.getMaxZoomPreference();
        }
        MAPS.add(this);
    }

    // ---------------------------------------------------------------------------------------
    // For tests and the start command
    // ---------------------------------------------------------------------------------------

    /** The map made last (the one on screen), or null when no map was made. */
    public static StandInMap last() {
        synchronized (MAPS) {
            return MAPS.isEmpty() ? null : MAPS.get(MAPS.size() - 1);
        }
    }

    /** Forgets every map made so far (maps of an earlier test). */
    public static void forgetAll() {
        MAPS.clear();
    }

    /** A map that is not shown in any view (for code that takes a GoogleMap as it is). */
    public static StandInMap detached(Context context) {
        return new StandInMap(context, null);
    }

    public synchronized List<StandInMarker> markers() {
        return new ArrayList<>(markers);
    }

    public synchronized List<StandInPolygon> polygons() {
        return new ArrayList<>(polygons);
    }

    public synchronized List<StandInPolyline> polylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition camera() {
        return camera;
    }

    /** Left, top, right, bottom, as the app set it. */
    public int[] padding() {
        return padding.clone();
    }

    public boolean isMyLocationShown() {
        return myLocationEnabled;
    }

    public MapStyleOptions style() {
        return style;
    }

    /** A tap on a marker: its click listener first; unless that consumes it, its info window shows. */
    public boolean clickMarker(StandInMarker marker) {
        if (!markers().contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map");
        }
        boolean consumed = false;
        if (markerClickListener != null) {
            consumed = call(() -> markerClickListener.zzb(marker));
        }
        if (!consumed) {
            marker.zzD();
        }
        return consumed;
    }

    /** A tap on a marker's info window. */
    public void clickInfoWindow(StandInMarker marker) {
        if (infoWindowClickListener != null) {
            run(() -> infoWindowClickListener.zzb(marker));
        }
    }

    /** A tap on the map at a position: the topmost clickable polygon there gets it, else the map. */
    public void clickMap(LatLng position) {
        StandInPolygon hit = null;
        for (StandInPolygon polygon : polygons()) {
            if (polygon.zzC() && polygon.zzE() && polygon.contains(position)
                    && (hit == null || polygon.zze() >= hit.zze())) {
                hit = polygon;
            }
        }
        if (hit != null && polygonClickListener != null) {
            StandInPolygon clicked = hit;
            run(() -> polygonClickListener.zzb(clicked));
        } else if (mapClickListener != null) {
            run(() -> mapClickListener.zzb(position));
        }
    }

    public void longClickMap(LatLng position) {
        if (mapLongClickListener != null) {
            run(() -> mapLongClickListener.zzb(position));
        }
    }

    public void clickPolyline(StandInPolyline polyline) {
        if (polylineClickListener != null) {
            run(() -> polylineClickListener.zzb(polyline));
        }
    }

    /** The user drags the map so that the camera ends at target (gesture: reason 1). */
    public void dragTo(LatLng target) {
        moveTo(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), 1);
    }

    // ---------------------------------------------------------------------------------------
    // Renderer side
    // ---------------------------------------------------------------------------------------

    void attach(View view) {
        this.view = view;
    }

    synchronized String nextId(String prefix) {
        return prefix + (nextId++);
    }

    synchronized void removeShape(Object shape) {
        markers.remove(shape);
        polygons.remove(shape);
        polylines.remove(shape);
        otherShapes.remove(shape);
    }

    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    private static double worldX(LatLng point, double world) {
        return (point.longitude + 180.0) / 360.0 * world;
    }

    private static double worldY(LatLng point, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, point.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    private static LatLng fromWorld(double x, double y, double world) {
        double lng = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** The screen point of the camera target: the middle of the padded area. */
    private double centerX() {
        return padding[0] + (width() - padding[0] - padding[2]) / 2.0;
    }

    private double centerY() {
        return padding[1] + (height() - padding[1] - padding[3]) / 2.0;
    }

    /**
     * Tilt and bearing are ignored here: points are projected as if seen straight from above with
     * north up, unlike the real projection.
     */
    Point toScreen(LatLng point) {
        double world = TILE * Math.pow(2, camera.zoom);
        double dx = worldX(point, world) - worldX(camera.target, world);
        double dy = worldY(point, world) - worldY(camera.target, world);
        return new Point((int) Math.round(centerX() + dx), (int) Math.round(centerY() + dy));
    }

    LatLng fromScreen(Point point) {
        double world = TILE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target, world) + (point.x - centerX());
        double y = worldY(camera.target, world) + (point.y - centerY());
        return fromWorld(x, y, world);
    }

    private CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
        double dx = Math.abs(worldX(bounds.northeast, TILE) - worldX(bounds.southwest, TILE));
        double dy = Math.abs(worldY(bounds.southwest, TILE) - worldY(bounds.northeast, TILE));
        double availableWidth = Math.max(1, width() - padding[0] - padding[2] - 2 * boundsPadding);
        double availableHeight = Math.max(1, height() - padding[1] - padding[3] - 2 * boundsPadding);
        double zoom = maxZoom;
        if (dx > 0 || dy > 0) {
            double zoomX = dx > 0 ? Math.log(availableWidth / dx) / Math.log(2) : maxZoom;
            double zoomY = dy > 0 ? Math.log(availableHeight / dy) / Math.log(2) : maxZoom;
            zoom = Math.min(zoomX, zoomY);
        }
        double midX = (worldX(bounds.southwest, TILE) + worldX(bounds.northeast, TILE)) / 2;
        double midY = (worldY(bounds.southwest, TILE) + worldY(bounds.northeast, TILE)) / 2;
        return new CameraPosition(fromWorld(midX, midY, TILE), (float) zoom, camera.tilt, camera.bearing);
    }

    private CameraPosition applied(StandInFactories.CameraMove move) {
        if (move.position != null) return move.position;
        if (move.bounds != null) return fit(move.bounds, move.boundsPadding);
        LatLng target = move.target != null ? move.target : camera.target;
        float zoom = !Float.isNaN(move.zoom) ? move.zoom : camera.zoom + move.zoomBy;
        if (move.scrollX != 0 || move.scrollY != 0) {
            double world = TILE * Math.pow(2, zoom);
            target = fromWorld(worldX(target, world) + move.scrollX, worldY(target, world) + move.scrollY, world);
        }
        return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }

    private void moveTo(CameraPosition position, int reason) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        LatLng target = position.target;
        if (targetBounds != null && !targetBounds.contains(target)) {
            target = new LatLng(
                    Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude)),
                    Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude)));
        }
        if (cameraMoveStartedListener != null) run(() -> cameraMoveStartedListener.zzb(reason));
        camera = new CameraPosition(target, zoom, position.tilt, position.bearing);
        if (cameraMoveListener != null) run(() -> cameraMoveListener.zzb());
        if (cameraIdleListener != null) run(() -> cameraIdleListener.zzb());
        if (cameraChangeListener != null) run(() -> cameraChangeListener.zzb(camera));
    }

    private interface RemoteCall {
        void run() throws android.os.RemoteException;
    }

    private interface RemoteQuery {
        boolean run() throws android.os.RemoteException;
    }

    private static void run(RemoteCall call) {
        try {
            call.run();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean call(RemoteQuery call) {
        try {
            return call.run();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // IGoogleMapDelegate
    // ---------------------------------------------------------------------------------------

    @Override
    public float getMaxZoomLevel() {
        return maxZoom;
    }

    @Override
    public float getMinZoomLevel() {
        return minZoom;
    }

    @Override
    public int getMapColorScheme() {
        return colorScheme;
    }

    @Override
    public int getMapType() {
        return mapType;
    }

    @Override
    public Location getMyLocation() {
        // Always null in this stub, even with my location on; the real map gives the last known
        // fix.
        return null;
    }

    @Override
    public IProjectionDelegate getProjection() {
        return new Projection();
    }

    @Override
    public IUiSettingsDelegate getUiSettings() {
        return uiSettings;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public void animateCamera(IObjectWrapper update) {
        // There is no animation: the camera jumps at once, and moveTo fires every set camera
        // listener before this returns.
        moveTo(applied(ObjectWrapper.unwrap(update)), 3);
    }

    @Override
    public void clear() {
        synchronized (this) {
            markers.clear();
            polygons.clear();
            polylines.clear();
            otherShapes.clear();
        }
    }

    @Override
    public void moveCamera(IObjectWrapper update) {
        moveTo(applied(ObjectWrapper.unwrap(update)), 3);
    }

    @Override
    public void onCreate(Bundle state) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onEnterAmbient(Bundle state) {
    }

    @Override
    public void onExitAmbient() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void resetMinMaxZoomPreference() {
        minZoom = 2f;
        maxZoom = 21f;
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    @Override
    public void setContentDescription(String description) {
        contentDescription = description;
        if (view != null) view.setContentDescription(description);
    }

    @Override
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
    }

    @Override
    public void setLocationSource(ILocationSourceDelegate source) {
        locationSource = source;
    }

    @Override
    public void setMapColorScheme(int scheme) {
        colorScheme = scheme;
    }

    @Override
    public void setMapType(int type) {
        mapType = type;
    }

    @Override
    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    @Override
    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    @Override
    public void setWatermarkEnabled(boolean enabled) {
    }

    @Override
    public void stopAnimation() {
        if (cameraMoveCanceledListener != null) run(() -> cameraMoveCanceledListener.zzb());
    }

    @Override
    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    @Override
    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Override
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    @Override
    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    @Override
    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        // Reports success without reading the style; the real map returns false when the style
        // cannot be parsed.
        return true;
    }

    @Override
    public boolean useViewLifecycleWhenInFragment() {
        return false;
    }

    @Override
    public zzl addCircle(CircleOptions options) {
        // The options are not passed on, so the returned circle knows nothing of the centre,
        // radius or style given. The same holds for ground and tile overlays below.
        return track(StandInOverlay.create(zzl.class, this, nextId("ci")));
    }

    @Override
    public zzs getFeatureLayer(FeatureLayerOptions options) {
        return StandInOverlay.create(zzs.class, this, nextId("fl"));
    }

    @Override
    public zzv addGroundOverlay(GroundOverlayOptions options) {
        return track(StandInOverlay.create(zzv.class, this, nextId("go")));
    }

    @Override
    public zzy getFocusedBuilding() {
        return null;
    }

    @Override
    public zzae getMapCapabilities() {
        return StandInOverlay.create(zzae.class, this, "capabilities");
    }

    @Override
    public zzah addMarker(MarkerOptions options) {
        StandInMarker marker = new StandInMarker(this, nextId("m"), options);
        synchronized (this) {
            markers.add(marker);
        }
        return marker;
    }

    @Override
    public zzam addPolygon(PolygonOptions options) {
        StandInPolygon polygon = new StandInPolygon(this, nextId("pg"), options);
        synchronized (this) {
            polygons.add(polygon);
        }
        return polygon;
    }

    @Override
    public zzap addPolyline(PolylineOptions options) {
        StandInPolyline polyline = new StandInPolyline(this, nextId("pl"), options);
        synchronized (this) {
            polylines.add(polyline);
        }
        return polyline;
    }

    @Override
    public zzau addTileOverlay(TileOverlayOptions options) {
        return track(StandInOverlay.create(zzau.class, this, nextId("to")));
    }

    private synchronized <T> T track(T shape) {
        otherShapes.add(shape);
        return shape;
    }

    @Override
    public void addOnMapCapabilitiesChangedListener(zzal listener) {
    }

    @Override
    public void animateCameraWithCallback(IObjectWrapper update, zzd callback) {
        animateCamera(update);
        // The callback runs right after the jump, inside this call, so it is never told of a
        // cancelled move.
        if (callback != null) run(callback::zzb);
    }

    @Override
    public void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs, zzd callback) {
        // The duration is ignored; the move is as instant as any other.
        animateCameraWithCallback(update, callback);
    }

    @Override
    public void getMapAsync(com.google.android.gms.maps.internal.zzat callback) {
        // The callback runs synchronously inside this call, before getMapAsync returns, not later
        // on the main thread as with the real map.
        run(() -> callback.zzb(this));
    }

    @Override
    public void removeOnMapCapabilitiesChangedListener(zzal listener) {
    }

    /**
     * The adapter is dropped, so custom info window contents or frames are never asked for.
     */
    @Override
    public void setInfoWindowAdapter(zzi adapter) {
    }

    @Override
    public void setOnCameraChangeListener(zzn listener) {
        cameraChangeListener = listener;
    }

    @Override
    public void setOnCameraIdleListener(zzp listener) {
        cameraIdleListener = listener;
    }

    @Override
    public void setOnCameraMoveCanceledListener(zzr listener) {
        cameraMoveCanceledListener = listener;
    }

    @Override
    public void setOnCameraMoveListener(zzt listener) {
        cameraMoveListener = listener;
    }

    @Override
    public void setOnCameraMoveStartedListener(com.google.android.gms.maps.internal.zzv listener) {
        cameraMoveStartedListener = listener;
    }

    /**
     * Circle and ground-overlay click listeners are dropped, and clickMap only hits polygons, so
     * these clicks never reach the app.
     */
    @Override
    public void setOnCircleClickListener(zzx listener) {
    }

    @Override
    public void setOnGroundOverlayClickListener(zzz listener) {
    }

    @Override
    public void setOnIndoorStateChangeListener(zzab listener) {
    }

    @Override
    public void setOnInfoWindowClickListener(zzad listener) {
        infoWindowClickListener = listener;
    }

    @Override
    public void setOnInfoWindowCloseListener(zzaf listener) {
    }

    @Override
    public void setOnInfoWindowLongClickListener(com.google.android.gms.maps.internal.zzah listener) {
    }

    @Override
    public void setOnMapClickListener(zzan listener) {
        mapClickListener = listener;
    }

    /** The stand-in has nothing to load: the callback runs at once. */
    @Override
    public void setOnMapLoadedCallback(com.google.android.gms.maps.internal.zzap callback) {
        if (callback != null) run(callback::zzb);
    }

    @Override
    public void setOnMapLongClickListener(zzar listener) {
        mapLongClickListener = listener;
    }

    @Override
    public void setOnMarkerClickListener(zzav listener) {
        markerClickListener = listener;
    }

    @Override
    public void setOnMarkerDragListener(zzax listener) {
        markerDragListener = listener;
    }

    /**
     * My-location, POI and indoor listeners are dropped; nothing in this stub ever raises those
     * events.
     */
    @Override
    public void setOnMyLocationButtonClickListener(zzaz listener) {
    }

    @Override
    public void setOnMyLocationChangeListener(zzbb listener) {
    }

    @Override
    public void setOnMyLocationClickListener(zzbd listener) {
    }

    @Override
    public void setOnPoiClickListener(zzbf listener) {
    }

    @Override
    public void setOnPolygonClickListener(zzbh listener) {
        polygonClickListener = listener;
    }

    @Override
    public void setOnPolylineClickListener(zzbj listener) {
        polylineClickListener = listener;
    }

    /** Nothing is drawn, so there is no picture to hand back. */
    @Override
    public void snapshot(zzbw callback, IObjectWrapper bitmap) {
    }

    @Override
    public void snapshotForTest(zzbw callback) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /** The map's projection at the moment it is asked for. */
    private final class Projection implements IProjectionDelegate {
        @Override
        public IObjectWrapper toScreenLocation(LatLng point) {
            return ObjectWrapper.wrap(toScreen(point));
        }

        @Override
        public IObjectWrapper toScreenLocationWithAltitude(LatLng point, float altitude) {
            // The altitude is ignored, so the result is the same as for a point on the ground.
            return toScreenLocation(point);
        }

        @Override
        public LatLng fromScreenLocation(IObjectWrapper point) {
            return fromScreen(ObjectWrapper.unwrap(point));
        }

        @Override
        public VisibleRegion getVisibleRegion() {
            // The corners come from an untilted, unrotated view, so the region is always a
            // rectangle aligned with north, unlike the real map under tilt or bearing.
            LatLng nearLeft = fromScreen(new Point(0, height()));
            LatLng nearRight = fromScreen(new Point(width(), height()));
            LatLng farLeft = fromScreen(new Point(0, 0));
            LatLng farRight = fromScreen(new Point(width(), 0));
            LatLngBounds bounds = new LatLngBounds(nearLeft, farRight);
            if (width() >= TILE * Math.pow(2, camera.zoom)) {
                // The view is wider than the whole world: every longitude is seen (the corners wrap).
                bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180.0), new LatLng(farRight.latitude, Math.nextDown(180.0)));
            }
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Which controls and gestures the app turned on. */
    public static final class UiSettings implements IUiSettingsDelegate {
        private boolean compass = true;
        private boolean indoorLevelPicker = true;
        private boolean mapToolbar = true;
        private boolean myLocationButton = true;
        private boolean rotateGestures = true;
        private boolean scrollGestures = true;
        private boolean scrollDuringRotateOrZoom = true;
        private boolean tiltGestures = true;
        private boolean zoomControls;
        private boolean zoomGestures = true;

        @Override
        public void setAllGesturesEnabled(boolean enabled) {
            rotateGestures = enabled;
            scrollGestures = enabled;
            tiltGestures = enabled;
            zoomGestures = enabled;
        }

        @Override
        public void setCompassEnabled(boolean enabled) {
            compass = enabled;
        }

        @Override
        public void setIndoorLevelPickerEnabled(boolean enabled) {
            indoorLevelPicker = enabled;
        }

        @Override
        public void setMapToolbarEnabled(boolean enabled) {
            mapToolbar = enabled;
        }

        @Override
        public void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButton = enabled;
        }

        @Override
        public void setRotateGesturesEnabled(boolean enabled) {
            rotateGestures = enabled;
        }

        @Override
        public void setScrollGesturesEnabled(boolean enabled) {
            scrollGestures = enabled;
        }

        @Override
        public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) {
            scrollDuringRotateOrZoom = enabled;
        }

        @Override
        public void setTiltGesturesEnabled(boolean enabled) {
            tiltGestures = enabled;
        }

        @Override
        public void setZoomControlsEnabled(boolean enabled) {
            zoomControls = enabled;
        }

        @Override
        public void setZoomGesturesEnabled(boolean enabled) {
            zoomGestures = enabled;
        }

        @Override
        public boolean isCompassEnabled() {
            return compass;
        }

        @Override
        public boolean isIndoorLevelPickerEnabled() {
            return indoorLevelPicker;
        }

        @Override
        public boolean isMapToolbarEnabled() {
            return mapToolbar;
        }

        @Override
        public boolean isMyLocationButtonEnabled() {
            return myLocationButton;
        }

        @Override
        public boolean isRotateGesturesEnabled() {
            return rotateGestures;
        }

        @Override
        public boolean isScrollGesturesEnabled() {
            return scrollGestures;
        }

        @Override
        public boolean isScrollGesturesEnabledDuringRotateOrZoom() {
            return scrollDuringRotateOrZoom;
        }

        @Override
        public boolean isTiltGesturesEnabled() {
            return tiltGestures;
        }

        @Override
        public boolean isZoomControlsEnabled() {
            return zoomControls;
        }

        @Override
        public boolean isZoomGesturesEnabled() {
            return zoomGestures;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
