/*
 * Holds a typed geometry of nested coordinate lists and converts its first ring to map points.
 */
package tormevan.core.data.map

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Area(
    @Json(name = "coordinates") val coordinates: List<List<List<Double>>>,
    @Json(name = "type") val type: String
) : Serializable {
    fun toLatLngs(): ArrayList<LatLng> {
        // Points are [longitude, latitude], so [13.4, 52.5] becomes LatLng(52.5, 13.4).
        return (this.coordinates.first()).map { LatLng(it[1], it[0]) } as ArrayList<LatLng>
    }
}
