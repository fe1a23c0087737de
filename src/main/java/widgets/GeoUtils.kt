package widgets

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** Geometry on the earth's surface (a sphere of the mean earth radius). */
object GeoUtils {
    private const val EARTH_RADIUS_M = 6_371_009.0

    /**
     * The point [distance] metres away from [from] along the great circle that leaves it in
     * direction [bearing] (degrees clockwise from north).
     */
    @JvmStatic
    fun destinationPoint(from: LatLng, distance: Double, bearing: Double): LatLng {
        val angular = distance / EARTH_RADIUS_M
        val heading = Math.toRadians(bearing)
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(heading))
        val lng2 = lng1 + atan2(sin(heading) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), (Math.toDegrees(lng2) + 540.0) % 360.0 - 180.0)
    }
}
