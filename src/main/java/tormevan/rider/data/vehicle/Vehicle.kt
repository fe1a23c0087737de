/*
 * Models one vehicle as delivered in JSON, with Moshi generating the adapter that maps each
 * snake_case key to a property. When the payload omits a key, the constructor default is used
 * instead, so only id, coordinates and modelId must be present for parsing to succeed. It
 * implements Serializable so a parsed instance can be passed through Java serialization.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import android.os.SystemClock
import app.vehicle.api.CardLayout
import app.vehicle.api.FuelType
import java.io.Serializable
import tormevan.core.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class Vehicle(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "battery_level") val batteryLevel: Int? = null,
    @Json(name = "battery_info") val batteryInfo: String? = null,
    @Json(name = "battery_mode") val batteryMode: String = "MEDIUM",
    @Json(name = "price_info") val priceInfo: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "noke_mac") val nokeMac: String? = null,
    @Json(name = "ride_info") val rideInfo: String? = null,
    @Json(name = "nr") val nr: String? = null,
    @Json(name = "manual_unlock") val manualUnlock: Boolean? = false,
    @Json(name = "manual_locker_code") val manualLockerCode: String? = null,
    @Json(name = "reservation_minutes") val reservationMinutes: Int? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "map_icons") val mapIcons: MapIcons? = null,
    @Json(name = "allow_pause") val allowPause: Boolean = false,
    @Json(name = "pause_info") val pauseInfo: String? = null,
    @Json(name = "is_paused") val isPaused: Boolean = false,
    @Json(name = "card_layout") val cardLayout: CardLayout = CardLayout.SIMPLE,
    @Json(name = "fuel_type") val fuelType: FuelType = FuelType.ELECTRIC,
    @Json(name = "addons") val addonIds: List<Int> = emptyList(),
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "dock_station_configuration_id") val stationConfigurationId: String? = null,
    @Json(name = "dock_station_id") val stationId: Int? = null,
    @Json(name = "special_price") val specialPrice: String? = null,
    @Json(name = "decreased_price") val decreasedPrice: String? = null,
    @Json(name = "increased_price") val increasedPrice: String? = null,
    @Json(name = "is_active_ride") val isActiveRide: Boolean = false,
    @Json(name = "park_info") val parkInfo: String? = null,
    @Json(name = "ride_seconds") val rideSeconds: Long = 0,
    @Json(name = "left_reservation_seconds") val leftReservationSeconds: Int? = null,
    @Json(name = "active_addons") val activeAddonIds: List<Int> = emptyList(),
    @Json(name = "show_ring_action") val showRingAction: Boolean = false,
    @Json(name = "ring_action_enabled") val ringActionEnabled: Boolean = false,
    @Json(name = "pricing_package_id") val pricingPackageId:Int? = null,
    val createdMillisSinceBoot: Long = SystemClock.elapsedRealtime()
) : Serializable
