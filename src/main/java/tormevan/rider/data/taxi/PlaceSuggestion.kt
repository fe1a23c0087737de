/*
 * Holds one place suggestion whose five JSON fields are all required, and is Serializable so
 * instances can travel as serialized objects.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlaceSuggestion(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "token") val token: String
) : Serializable
