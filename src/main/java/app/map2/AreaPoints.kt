package app.map2

import com.google.android.gms.maps.model.LatLng
import tormevan.core.data.map.Area

/** The zone's outline (its outer ring) as map points, a new list on each read. */
internal val Area.points: List<LatLng>
    get() = toLatLngs()
