// Part of the Google Maps renderer stand-in (see MapRendererStandIn): one polyline on a
// StandInMap, behind the real com.google.android.gms.maps.model.Polyline. The renderer's polyline
// interface is obfuscated in the client library; each method says which Polyline call reaches it.
package com.google.android.gms.maps.standin;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class StandInPolyline implements zzap {
    private final StandInMap map;
    private final String id;
    private List<LatLng> points;
    private List patterns;
    private List spans;
    private Cap startCap;
    private Cap endCap;
    private IObjectWrapper tag;
    private float width;
    private float zIndex;
    private int color;
    private int jointType;
    private boolean visible;
    private boolean clickable;
    private boolean geodesic;

    StandInPolyline(StandInMap map, String id, PolylineOptions options) {
        this.map = map;
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.patterns = options.getPattern();
        // Starts with no spans whatever the options hold, unlike the real renderer, which takes
        // the style spans given in the PolylineOptions.
        this.spans = new ArrayList<>();
        this.startCap = options.getStartCap();
        this.endCap = options.getEndCap();
        this.width = options.getWidth();
        this.zIndex = options.getZIndex();
        this.color = options.getColor();
        this.jointType = options.getJointType();
        this.visible = options.isVisible();
        this.clickable = options.isClickable();
        this.geodesic = options.isGeodesic();
    }

    // --- read back by tests ---

    public List<LatLng> points() {
        return new ArrayList<>(points);
    }

    public int color() {
        return color;
    }

    public Object tag() {
        return tag == null ? null : ObjectWrapper.unwrap(tag);
    }

    @Override
    public String toString() {
        return "Polyline " + id + " of " + points.size() + " points";
    }

    // --- the renderer's polyline interface ---

    /** getWidth */
    @Override
    public float zzd() {
        return width;
    }

    /** getZIndex */
    @Override
    public float zze() {
        return zIndex;
    }

    /** getColor */
    @Override
    public int zzf() {
        return color;
    }

    /** getJointType */
    @Override
    public int zzg() {
        return jointType;
    }

    /** hashCode */
    @Override
    public int zzh() {
        return id.hashCode();
    }

    /** getTag */
    @Override
    public IObjectWrapper zzi() {
        return tag;
    }

    /** getEndCap */
    @Override
    public Cap zzj() {
        return endCap;
    }

    /** getStartCap */
    @Override
    public Cap zzk() {
        return startCap;
    }

    /** getId */
    @Override
    public String zzl() {
        return id;
    }

    /** getPattern */
    @Override
    public List zzm() {
        return patterns == null ? null : new ArrayList<>(patterns);
    }

    /** getPoints */
    @Override
    public List zzn() {
        return new ArrayList<>(points);
    }

    /** getSpans */
    @Override
    public List zzo() {
        return new ArrayList<>(spans);
    }

    /** remove */
    @Override
    public void zzp() {
        map.removeShape(this);
    }

    /** setClickable */
    @Override
    public void zzq(boolean value) {
        // The setters only record values; the real renderer also redraws the polyline on each
        // change.
        clickable = value;
    }

    /** setColor */
    @Override
    public void zzr(int value) {
        color = value;
    }

    /** setEndCap */
    @Override
    public void zzs(Cap value) {
        endCap = value;
    }

    /** setGeodesic */
    @Override
    public void zzt(boolean value) {
        geodesic = value;
    }

    /** setJointType */
    @Override
    public void zzu(int value) {
        jointType = value;
    }

    /** setPattern */
    @Override
    public void zzv(List value) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through here, unlike across the real binder.
        patterns = value;
    }

    /** setPoints */
    @Override
    public void zzw(List value) {
        points = new ArrayList<>(value);
    }

    /** setSpans */
    @Override
    public void zzx(List value) {
        spans = new ArrayList<>(value);
    }

    /** setStartCap */
    @Override
    public void zzy(Cap value) {
        startCap = value;
    }

    /** setTag */
    @Override
    public void zzz(IObjectWrapper value) {
        tag = value;
    }

    /** setVisible */
    @Override
    public void zzA(boolean value) {
        visible = value;
    }

    /** setWidth */
    @Override
    public void zzB(float value) {
        width = value;
    }

    /** setZIndex */
    @Override
    public void zzC(float value) {
        zIndex = value;
    }

    /** equals */
    @Override
    public boolean zzD(zzap other) {
        return other == this;
    }

    /** isClickable */
    @Override
    public boolean zzE() {
        return clickable;
    }

    /** isGeodesic */
    @Override
    public boolean zzF() {
        return geodesic;
    }

    /** isVisible */
    @Override
    public boolean zzG() {
        return visible;
    }

    @Override
    public IBinder asBinder() {
        // Null here, while the real polyline delegate is backed by a binder.
        return null;
    }
}
