package maputils

import com.google.android.gms.maps.model.Marker

/** Takes markers off the map for good. */
object OverlayCleaner {
    /** Drops the marker's tag (the object it stood for) and removes it from the map. */
    @JvmStatic
    fun resetMapState(marker: Marker?) {
        if (marker == null) return
        marker.tag = null
        marker.remove()
    }
}
