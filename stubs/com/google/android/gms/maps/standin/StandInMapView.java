// Part of the Google Maps renderer stand-in (see MapRendererStandIn): the renderer side of a
// SupportMapFragment / MapFragment / MapView. Its view is a plain empty FrameLayout; the map is a
// StandInMap, handed out at once to every getMapAsync caller.
package com.google.android.gms.maps.standin;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzat;

final class StandInMapView implements IMapFragmentDelegate, IMapViewDelegate {
    private final StandInMap map;
    private FrameLayout view;

    StandInMapView(Context context, GoogleMapOptions options) {
        this.map = new StandInMap(context, options);
    }

    @Override
    public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle state) {
        LayoutInflater layoutInflater = ObjectWrapper.unwrap(inflater);
        ViewGroup parent = ObjectWrapper.unwrap(container);
        Context context = parent != null ? parent.getContext() : layoutInflater.getContext();
        // An empty FrameLayout that draws nothing; the real renderer shows the map in it.
        view = new FrameLayout(context);
        view.setContentDescription("Google Map");
        map.attach(view);
        return ObjectWrapper.wrap(view);
    }

    @Override
    public IObjectWrapper getView() {
        return ObjectWrapper.wrap(view);
    }

    @Override
    public IGoogleMapDelegate getMap() {
        return map;
    }

    @Override
    public void getMapAsync(zzat callback) {
        map.getMapAsync(callback);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * The options and state from the layout are dropped here; the real renderer sets up its map
     * from them.
     */
    @Override
    public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle state) {
    }

    @Override
    public void onCreate(Bundle state) {
        // A MapView has no onCreateView: its view is made here, for the MapView to add.
        if (view == null && map.context != null) {
            view = new FrameLayout(map.context);
            map.attach(view);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDestroyView() {
        view = null;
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

    /**
     * Saves nothing into the Bundle, unlike the real renderer, which stores the map's state there.
     */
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
    public IBinder asBinder() {
        return null;
    }
}
