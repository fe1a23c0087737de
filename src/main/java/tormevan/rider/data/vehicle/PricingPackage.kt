/*
 * Describes a pricing package whose id, title, price text and subtitle are required, while
 * is_active may be absent or null.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingPackage(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "price") val price: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "is_active") val isActive: Boolean? = null,
)
