// Part of the Google Maps renderer stand-in (see MapRendererStandIn): the factories behind
// CameraUpdateFactory and BitmapDescriptorFactory. A camera update is a CameraMove the map applies;
// a bitmap descriptor is a MarkerIcon that says where the picture came from.
package com.google.android.gms.maps.standin;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PinConfig;

/**
 * Builds camera updates and marker icons as plain records that the map in this package reads back,
 * rather than renderer objects. Unlike the real factories, some arguments are dropped, as noted
 * below.
 */
public final class StandInFactories {
    private StandInFactories() {
    }

    /** What a camera update asks for; fields left null or NaN keep the camera's value. */
    public static final class CameraMove {
        public final LatLng target;
        public final float zoom;
        public final float zoomBy;
        public final LatLngBounds bounds;
        public final int boundsPadding;
        public final float scrollX;
        public final float scrollY;
        public final CameraPosition position;

        CameraMove(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int boundsPadding,
                   float scrollX, float scrollY, CameraPosition position) {
            this.target = target;
            this.zoom = zoom;
            this.zoomBy = zoomBy;
            this.bounds = bounds;
            this.boundsPadding = boundsPadding;
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.position = position;
        }

        static IObjectWrapper of(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int padding,
                                 float scrollX, float scrollY, CameraPosition position) {
            return ObjectWrapper.wrap(new CameraMove(target, zoom, zoomBy, bounds, padding, scrollX, scrollY, position));
        }
    }

    /** The picture of a marker: a resource id, a bitmap, an asset/file name or a default hue. */
    public static final class MarkerIcon {
        public final int resourceId;
        public final Bitmap bitmap;
        public final String name;
        public final float hue;

        MarkerIcon(int resourceId, Bitmap bitmap, String name, float hue) {
            this.resourceId = resourceId;
            this.bitmap = bitmap;
            this.name = name;
            this.hue = hue;
        }

        static IObjectWrapper of(int resourceId, Bitmap bitmap, String name, float hue) {
            return ObjectWrapper.wrap(new MarkerIcon(resourceId, bitmap, name, hue));
        }

        @Override
        public String toString() {
            if (resourceId != 0) return "resource " + resourceId;
            if (bitmap != null) return "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
            if (name != null) return name;
            return "default marker, hue " + hue;
        }
    }

    static final ICameraUpdateFactoryDelegate CAMERA = new ICameraUpdateFactoryDelegate() {
        @Override
        public IObjectWrapper newCameraPosition(CameraPosition position) {
            return CameraMove.of(null, Float.NaN, 0f, null, 0, 0f, 0f, position);
        }

        @Override
        public IObjectWrapper newLatLng(LatLng target) {
            return CameraMove.of(target, Float.NaN, 0f, null, 0, 0f, 0f, null);
        }

        @Override
        public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            return CameraMove.of(null, Float.NaN, 0f, bounds, padding, 0f, 0f, null);
        }

        @Override
        public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            // Width and height are ignored in this stub, so the bounds are later fitted to the
            // map's own view size; the real factory fits them into the given size.
            return CameraMove.of(null, Float.NaN, 0f, bounds, padding, 0f, 0f, null);
        }

        @Override
        public IObjectWrapper newLatLngZoom(LatLng target, float zoom) {
            return CameraMove.of(target, zoom, 0f, null, 0, 0f, 0f, null);
        }

        @Override
        public IObjectWrapper scrollBy(float x, float y) {
            return CameraMove.of(null, Float.NaN, 0f, null, 0, x, y, null);
        }

        @Override
        public IObjectWrapper zoomBy(float amount) {
            return CameraMove.of(null, Float.NaN, amount, null, 0, 0f, 0f, null);
        }

        @Override
        public IObjectWrapper zoomByWithFocus(float amount, int x, int y) {
            // The focus point x, y is dropped, so the zoom keeps the camera target in place; in
            // the real library the given screen point stays fixed.
            return CameraMove.of(null, Float.NaN, amount, null, 0, 0f, 0f, null);
        }

        @Override
        public IObjectWrapper zoomIn() {
            return zoomBy(1f);
        }

        @Override
        public IObjectWrapper zoomOut() {
            return zoomBy(-1f);
        }

        @Override
        public IObjectWrapper zoomTo(float zoom) {
            return CameraMove.of(null, zoom, 0f, null, 0, 0f, 0f, null);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    /** BitmapDescriptorFactory's delegate (obfuscated interface; each method named below). */
    static final com.google.android.gms.internal.maps.zzi BITMAPS = new com.google.android.gms.internal.maps.zzi() {
        /** defaultMarker() */
        @Override
        public IObjectWrapper zzd() {
            return MarkerIcon.of(0, null, null, 0f);
        }

        /** defaultMarker(hue) */
        @Override
        public IObjectWrapper zze(float hue) {
            return MarkerIcon.of(0, null, null, hue);
        }

        /** fromAsset(name) */
        @Override
        public IObjectWrapper zzf(String name) {
            return MarkerIcon.of(0, null, "asset " + name, 0f);
        }

        /** fromBitmap(bitmap) */
        @Override
        public IObjectWrapper zzg(Bitmap bitmap) {
            return MarkerIcon.of(0, bitmap, null, 0f);
        }

        /** fromFile(name) */
        @Override
        public IObjectWrapper zzh(String name) {
            return MarkerIcon.of(0, null, "file " + name, 0f);
        }

        /** fromPath(path) */
        @Override
        public IObjectWrapper zzi(String path) {
            return MarkerIcon.of(0, null, "path " + path, 0f);
        }

        /** fromPinConfig(config) */
        @Override
        public IObjectWrapper zzj(PinConfig config) {
            // The config is dropped, so every pin gives the same "pin" label and no colours or
            // glyph.
            return MarkerIcon.of(0, null, "pin", 0f);
        }

        /** fromResource(id) */
        @Override
        public IObjectWrapper zzk(int resourceId) {
            return MarkerIcon.of(resourceId, null, null, 0f);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
}
