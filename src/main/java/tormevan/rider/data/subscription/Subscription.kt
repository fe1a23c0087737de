/*
 * Holds one subscription offer decoded from JSON by its generated Moshi adapter, with each
 * property bound to a snake_case key.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent dailyUsage, vehicleTypes, amount and daily keys fall back to empty lists, -1 and true;
 * autoRenewalInfo is nullable without a default, and the other five properties are required.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "valid_days") val validDays: Int,
    @Json(name = "price") val price: String,
    @Json(name = "daily_usage") val dailyUsage: List<DailyUsage> = emptyList(),
    @Json(name = "daily_formatted") val dailyFormatted: String,
    @Json(name = "vehicle_types") val vehicleTypes: List<String> = emptyList(),
    @Json(name = "auto_renewal_info") val autoRenewalInfo: String?,
    @Json(name = "amount") val amount: Long = -1,
    @Json(name = "resets_daily") val daily: Boolean = true,
)
