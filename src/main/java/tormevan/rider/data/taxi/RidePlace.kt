/*
 * Pairs a required title with required Coordinates, read and written under the same JSON names,
 * and is Serializable.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Coordinates
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RidePlace(
    @Json(name = "title") val title: String,
    @Json(name = "coordinates") val coordinates: Coordinates
) : Serializable
