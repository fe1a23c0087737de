package app.map

import com.google.android.gms.maps.model.LatLngBounds

/** Collects points and builds the bounds that hold them all (build() needs at least one). */
typealias BoundsBuilder = LatLngBounds.Builder
