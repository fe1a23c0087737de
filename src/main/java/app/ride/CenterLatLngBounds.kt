/*
 * A ride event that carries the map bounds to center on.
 */
package app.ride

import com.google.android.gms.maps.model.LatLngBounds

data class CenterLatLngBounds(val latLngBounds: LatLngBounds) : RideEventMarker
