package app.map2;

import com.google.android.gms.maps.model.LatLng;

import maps.MapClickCallback;

/**
 * Click callback that deliberately does nothing with the clicked position.
 */
public final class MapClickListener implements MapClickCallback {
    @Override
    public final void onClick(LatLng position) {
    }
}
