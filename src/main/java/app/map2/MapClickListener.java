/*
 * Map click listener that ignores every click; the tapped position is never used.
 */
package app.map2;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    @Override
    public final void onMapClick(LatLng position) {
    }
}
