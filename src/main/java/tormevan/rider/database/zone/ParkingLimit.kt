/*
 * Serializable pair of a vehicle type and a spot count, stored in JSON under the keys vehicle_type
 * and spots.
 */
package tormevan.rider.database.zone

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ParkingLimit(

    @Json(name = "vehicle_type") @JvmField val vehicleType: String,
    @Json(name = "spots") @JvmField val spots: Int
) : Serializable
