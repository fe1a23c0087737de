package mappin

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The pick-up pin of "choose on map": marks the points suggested near the camera target and drops
 * the pin (a haptic tick) each time the camera stops.
 */
class PinTracker {
    var map: GoogleMap? = null
    private val shown = mutableListOf<Marker>()

    /** The pin lands on the camera's new target. */
    fun drop(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? android.os.Vibrator
        @Suppress("DEPRECATION")
        vibrator?.vibrate(20L)
    }

    /** Marks [points] (the suggested pick-up spots) on the map, replacing the ones shown before. */
    fun show(points: List<LatLng>) {
        hide()
        val map = map ?: return
        points.forEach { point ->
            map.addMarker(MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(STOP_PIN)))?.let { shown += it }
        }
    }

    fun hide() {
        shown.forEach { it.remove() }
        shown.clear()
    }

    private companion object {
        /** drawable/ic_taxi_pin_stop (public_maps.xml). */
        const val STOP_PIN = 0x7f0802aa
    }
}
