/*
 * Holds one ride class offered for a trip, mapped to and from JSON under the @Json key names; only
 * id, title and image_url lack Kotlin defaults.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Price and waiting time stay strings as received.
 */
@JsonClass(generateAdapter = true)
data class TaxiClass(
    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "image_url")
    val imageUrl: String,

    @Json(name = "price")
    val price: String = "-",

    @Json(name = "waiting_time")
    val waitingTime: String = "",

    @Json(name = "token")
    val token: String = "",

    @Json(name = "is_active")
    val isActive: Boolean = false,

    @Json(name = "increased_price")
    val increasedPrice: String? = null,

    @Json(name = "decreased_price")
    val decreasedPrice: String? = null
)
