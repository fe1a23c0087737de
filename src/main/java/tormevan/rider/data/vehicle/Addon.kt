/*
 * Holds one addon's id, title, price text and description, read from the JSON keys named in each
 * @Json annotation, and is Serializable.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Addon(
    @param:Json(name = "id")
    val id: Int,
    @param:Json(name = "title")
    val title: String,
    @param:Json(name = "price_info")
    val price: String,
    @param:Json(name = "description")
    val description: String,
) : Serializable
