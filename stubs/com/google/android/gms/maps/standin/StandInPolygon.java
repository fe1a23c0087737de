// Part of the Google Maps renderer stand-in (see MapRendererStandIn): one polygon on a StandInMap,
// behind the real com.google.android.gms.maps.model.Polygon. The renderer's polygon interface is
// obfuscated in the client library; each method says which Polygon call reaches it. Lists are
// handed out as fresh copies, as the real renderer (across a binder) does.
package com.google.android.gms.maps.standin;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class StandInPolygon implements zzam {
    private final StandInMap map;
    private final String id;
    private List<LatLng> points;
    private List<List<LatLng>> holes;
    private List patterns;
    private IObjectWrapper tag;
    private float strokeWidth;
    private float zIndex;
    private int fillColor;
    private int strokeColor;
    private int jointType;
    private boolean visible;
    private boolean clickable;
    private boolean geodesic;

    StandInPolygon(StandInMap map, String id, PolygonOptions options) {
        this.map = map;
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.holes = new ArrayList<>(options.getHoles());
        this.patterns = options.getStrokePattern();
        this.strokeWidth = options.getStrokeWidth();
        this.zIndex = options.getZIndex();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.jointType = options.getStrokeJointType();
        this.visible = options.isVisible();
        this.clickable = options.isClickable();
        this.geodesic = options.isGeodesic();
    }

    // --- read back by tests ---

    public String id() {
        return id;
    }

    public List<LatLng> points() {
        return new ArrayList<>(points);
    }

    public int fillColor() {
        return fillColor;
    }

    public int strokeColor() {
        return strokeColor;
    }

    public float zIndex() {
        return zIndex;
    }

    public Object tag() {
        return tag == null ? null : ObjectWrapper.unwrap(tag);
    }

    /** Whether a point lies inside the outline (even-odd rule on latitude/longitude). */
    public boolean contains(LatLng point) {
        boolean inside = false;
        int n = points.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public String toString() {
        return "Polygon " + id + " of " + points.size() + " points";
    }

    // --- the renderer's polygon interface ---

    /** getStrokeWidth */
    @Override
    public float zzd() {
        return strokeWidth;
    }

    /** getZIndex */
    @Override
    public float zze() {
        return zIndex;
    }

    /** getFillColor */
    @Override
    public int zzf() {
        return fillColor;
    }

    /** getStrokeColor */
    @Override
    public int zzg() {
        return strokeColor;
    }

    /** getStrokeJointType */
    @Override
    public int zzh() {
        return jointType;
    }

    /** hashCode */
    @Override
    public int zzi() {
        return id.hashCode();
    }

    /** getTag */
    @Override
    public IObjectWrapper zzj() {
        return tag;
    }

    /** getId */
    @Override
    public String zzk() {
        return id;
    }

    /** getHoles */
    @Override
    public List zzl() {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) copy.add(new ArrayList<>(hole));
        return copy;
    }

    /** getPoints */
    @Override
    public List zzm() {
        return new ArrayList<>(points);
    }

    /** getStrokePattern */
    @Override
    public List zzn() {
        return patterns == null ? null : new ArrayList<>(patterns);
    }

    /** remove */
    @Override
    public void zzo() {
        map.removeShape(this);
    }

    /** setClickable */
    @Override
    public void zzp(boolean value) {
        // The setters only record values; the real renderer also redraws the polygon on each
        // change.
        clickable = value;
    }

    /** setFillColor */
    @Override
    public void zzq(int value) {
        fillColor = value;
    }

    /** setGeodesic */
    @Override
    public void zzr(boolean value) {
        geodesic = value;
    }

    /** setHoles */
    @Override
    public void zzs(List value) {
        // Only the outer list is copied: each hole list stays the caller's own, where the real
        // renderer gets its own copy of every hole across the binder.
        holes = new ArrayList<>(value);
    }

    /** setPoints */
    @Override
    public void zzt(List value) {
        points = new ArrayList<>(value);
    }

    /** setStrokeColor */
    @Override
    public void zzu(int value) {
        strokeColor = value;
    }

    /** setStrokeJointType */
    @Override
    public void zzv(int value) {
        jointType = value;
    }

    /** setStrokePattern */
    @Override
    public void zzw(List value) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through here, unlike across the real binder.
        patterns = value;
    }

    /** setStrokeWidth */
    @Override
    public void zzx(float value) {
        strokeWidth = value;
    }

    /** setTag */
    @Override
    public void zzy(IObjectWrapper value) {
        tag = value;
    }

    /** setVisible */
    @Override
    public void zzz(boolean value) {
        visible = value;
    }

    /** setZIndex */
    @Override
    public void zzA(float value) {
        zIndex = value;
    }

    /** equals */
    @Override
    public boolean zzB(zzam other) {
        return other == this;
    }

    /** isClickable */
    @Override
    public boolean zzC() {
        return clickable;
    }

    /** isGeodesic */
    @Override
    public boolean zzD() {
        return geodesic;
    }

    /** isVisible */
    @Override
    public boolean zzE() {
        return visible;
    }

    @Override
    public IBinder asBinder() {
        // Null here, while the real polygon delegate is backed by a binder.
        return null;
    }
}
