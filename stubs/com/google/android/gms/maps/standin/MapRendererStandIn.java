// Stand-in for the Google Maps renderer that Google Play services loads at run time (the maps
// "dynamite" module). The client library (com.google.android.gms:play-services-maps, real, on the
// class path) talks to that renderer only through its delegate interfaces; without Play services
// (Robolectric, a plain JVM) no renderer loads, SupportMapFragment never hands out a map and
// CameraUpdateFactory / BitmapDescriptorFactory throw "not initialized".
//
// install() puts this renderer where the client library caches the loaded one, so the real
// GoogleMap, Marker, Polygon, SupportMapFragment, CameraUpdateFactory... work unchanged against an
// in-memory map (StandInMap): what the app places on it can be read back, and clicks can be handed
// to the app's listeners. Nothing is drawn.
package com.google.android.gms.maps.standin;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.lang.reflect.Field;

public final class MapRendererStandIn implements zzf {
    private static final MapRendererStandIn INSTANCE = new MapRendererStandIn();

    private MapRendererStandIn() {
    }

    /** Makes the maps client library use this renderer; safe to call more than once. */
    public static synchronized void install() {
        try {
            Field creator = zzcc.class.getDeclaredField("zzc");
            creator.setAccessible(true);
            if (creator.get(null) != INSTANCE) {
                creator.set(null, INSTANCE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("maps client library changed: renderer slot not found", e);
        }
        CameraUpdateFactory.zza(StandInFactories.CAMERA);
        BitmapDescriptorFactory.zza(StandInFactories.BITMAPS);
    }

    // --- the renderer's entry points, as the client library calls them ---

    /** Renderer kind: 1 = legacy (2 would ask for a module context first). */
    @Override
    public int zzd() {
        return 1;
    }

    @Override
    public ICameraUpdateFactoryDelegate zze() {
        return StandInFactories.CAMERA;
    }

    /** A map inside a (Support)MapFragment. */
    @Override
    public IMapFragmentDelegate zzf(IObjectWrapper activity) {
        return new StandInMapView((android.content.Context) ObjectWrapper.unwrap(activity), null);
    }

    /** A map inside a MapView. */
    @Override
    public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) {
        return new StandInMapView((android.content.Context) ObjectWrapper.unwrap(context), options);
    }

    @Override
    public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) {
        throw new UnsupportedOperationException("street view is not part of the map stand-in");
    }

    @Override
    public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) {
        throw new UnsupportedOperationException("street view is not part of the map stand-in");
    }

    @Override
    public com.google.android.gms.internal.maps.zzi zzj() {
        return StandInFactories.BITMAPS;
    }

    /** Initialisation with the client's resources and version: nothing to set up. */
    @Override
    public void zzk(IObjectWrapper resources, int clientVersion) {
    }

    /** Logs the preferred renderer: nothing to log. */
    @Override
    public void zzl(IObjectWrapper context, int preferredRenderer) {
    }

    /** Module context for the newer renderer: not needed. */
    @Override
    public void zzm(IObjectWrapper context) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
