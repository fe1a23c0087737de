// Part of the Google Maps renderer stand-in (see MapRendererStandIn): one marker on a StandInMap,
// behind the real com.google.android.gms.maps.model.Marker. The renderer's marker interface is
// obfuscated in the client library; each method says which Marker call reaches it.
package com.google.android.gms.maps.standin;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class StandInMarker implements zzah {
    private final StandInMap map;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private IObjectWrapper icon;
    private IObjectWrapper iconView;
    private IObjectWrapper tag;
    private float anchorU;
    private float anchorV;
    private float infoWindowAnchorU;
    private float infoWindowAnchorV;
    private float alpha;
    private float rotation;
    private float zIndex;
    private boolean visible;
    private boolean draggable;
    private boolean flat;
    private boolean infoWindowShown;
    private boolean removed;

    StandInMarker(StandInMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon() != null ? options.getIcon().zza() : null;
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.infoWindowAnchorU = options.getInfoWindowAnchorU();
        this.infoWindowAnchorV = options.getInfoWindowAnchorV();
        this.alpha = options.getAlpha();
        this.rotation = options.getRotation();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.draggable = options.isDraggable();
        this.flat = options.isFlat();
    }

    // --- read back by tests ---

    public String id() {
        return id;
    }

    public LatLng position() {
        return position;
    }

    public String title() {
        return title;
    }

    public String snippet() {
        return snippet;
    }

    /** What the icon was made from (resource, bitmap, ...), or null for the default pin. */
    public StandInFactories.MarkerIcon icon() {
        return icon == null ? null : ObjectWrapper.unwrap(icon);
    }

    public Object tag() {
        return tag == null ? null : ObjectWrapper.unwrap(tag);
    }

    public float zIndex() {
        return zIndex;
    }

    public float rotation() {
        return rotation;
    }

    public float alpha() {
        return alpha;
    }

    public boolean visible() {
        return visible;
    }

    public boolean removed() {
        return removed;
    }

    public boolean infoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return "Marker " + id + " at " + position + (title != null ? " \"" + title + "\"" : "");
    }

    // --- the renderer's marker interface ---

    /** getAlpha */
    @Override
    public float zzd() {
        return alpha;
    }

    /** getRotation */
    @Override
    public float zze() {
        return rotation;
    }

    /** getZIndex */
    @Override
    public float zzf() {
        return zIndex;
    }

    /** hashCode */
    @Override
    public int zzg() {
        return id.hashCode();
    }

    /** the view of an advanced marker */
    @Override
    public IObjectWrapper zzh() {
        return iconView;
    }

    /** getTag */
    @Override
    public IObjectWrapper zzi() {
        return tag;
    }

    /** getPosition */
    @Override
    public LatLng zzj() {
        return position;
    }

    /** getId */
    @Override
    public String zzk() {
        return id;
    }

    /** getSnippet */
    @Override
    public String zzl() {
        return snippet;
    }

    /** getTitle */
    @Override
    public String zzm() {
        return title;
    }

    /** hideInfoWindow */
    @Override
    public void zzn() {
        infoWindowShown = false;
    }

    /** remove */
    @Override
    public void zzo() {
        removed = true;
        infoWindowShown = false;
        map.removeShape(this);
    }

    /** setAlpha */
    @Override
    public void zzp(float value) {
        // The setters here only record values; nothing is drawn, whereas the real renderer redraws
        // the marker on each change.
        alpha = value;
    }

    /** setAnchor */
    @Override
    public void zzq(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    /** setDraggable */
    @Override
    public void zzr(boolean value) {
        draggable = value;
    }

    /** setFlat */
    @Override
    public void zzs(boolean value) {
        flat = value;
    }

    /** setIcon */
    @Override
    public void zzt(IObjectWrapper value) {
        icon = value;
    }

    /** the view of an advanced marker */
    @Override
    public void zzu(IObjectWrapper value) {
        iconView = value;
    }

    /** setInfoWindowAnchor */
    @Override
    public void zzv(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
    }

    /** setPosition */
    @Override
    public void zzw(LatLng value) {
        position = value;
    }

    /** setRotation */
    @Override
    public void zzx(float value) {
        rotation = value;
    }

    /** setSnippet */
    @Override
    public void zzy(String value) {
        snippet = value;
    }

    /** setTag */
    @Override
    public void zzz(IObjectWrapper value) {
        tag = value;
    }

    /** setTitle */
    @Override
    public void zzA(String value) {
        title = value;
    }

    /** setVisible */
    @Override
    public void zzB(boolean value) {
        visible = value;
    }

    /** setZIndex */
    @Override
    public void zzC(float value) {
        zIndex = value;
    }

    /** showInfoWindow: only a marker with a title has one */
    @Override
    public void zzD() {
        // Visibility is not checked here, unlike the real showInfoWindow, which shows the window
        // only for a visible marker; a hidden marker with a title still reports its window as
        // shown.
        infoWindowShown = title != null && !removed;
    }

    /** equals */
    @Override
    public boolean zzE(zzah other) {
        return other == this;
    }

    /** isDraggable */
    @Override
    public boolean zzF() {
        return draggable;
    }

    /** isFlat */
    @Override
    public boolean zzG() {
        return flat;
    }

    /** isInfoWindowShown */
    @Override
    public boolean zzH() {
        return infoWindowShown;
    }

    /** isVisible */
    @Override
    public boolean zzI() {
        return visible;
    }

    @Override
    public IBinder asBinder() {
        // Null here, while the real marker delegate is backed by a binder.
        return null;
    }
}
