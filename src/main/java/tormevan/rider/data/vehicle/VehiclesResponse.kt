/*
 * Describes one JSON object of vehicle data as an immutable value: id lists, vehicle, fleet, addon
 * and station lists, message texts, flags and the selected payment method. Moshi maps the
 * snake_case keys named in the @Json annotations onto the properties, and the generated adapter
 * builds the instance.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.SystemClock

import tormevan.rider.data.user.Fleet

@JsonClass(generateAdapter = true)
data class VehiclesResponse(
  @Json(name = "active_vehicle_ids")
  val activeVehicleIds: List<Int> = emptyList(),

  @Json(name = "vehicles")
  val vehicles: List<Vehicle> = emptyList(),

  @Json(name = "message_title")
  val messageTitle: String? = null,

  @Json(name = "message_description")
  val messageDescription: String? = null,

  @Json(name = "night_mode")
  val nightMode: String? = null,

  @Json(name = "left_reservation_seconds")
  val leftReservationSeconds: Int? = null,

  @Json(name = "show_add_balance_bar")
  val showAddBalanceBar: Boolean = false,

  @Json(name = "user_location_outdated")
  val isUserLocationOutdated: Boolean = false,

  @Json(name = "fleets")
  val fleets: List<Fleet> = emptyList(),

  @Json(name = "currently_not_operating")
  val currentlyNotOperating: Boolean = false,

  val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime(),

  @Json(name = "addons")
  val addons: List<Addon> = emptyList(),

  @Json(name = "zone_update_timestamp")
  val zoneUpdateTimestamp: Long,

  @Json(name = "dock_stations")
  val stations: List<Station> = emptyList(),

  @Json(name = "hidden_vehicles")
  val hiddenVehicles: List<HiddenVehicle> = emptyList(),

  @Json(name = "selected_payment_method")
  val selectedPaymentMethod: SelectedPaymentMethod,

  @Json(name = "available_damage_report_vehicle_types")
  val damageReportVehicleTypes: List<String> = emptyList(),

  @Json(name = "vehicle_models_with_pricing_packages")
  val vehicleModelIdsWithPricingPackages: List<Int> = emptyList(),
)
