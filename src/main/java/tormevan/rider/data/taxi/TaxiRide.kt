/*
 * Models one ride decoded by TaxiRideJsonAdapter under the @Json wire names; the raw status string
 * is matched to a RideStatus once, at construction.
 */
package tormevan.rider.data.taxi

import app.cache2.RideStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiRide(
  @Json(name = "id")
  val id: Int,
  @Json(name = "status")
  val _status: String,
  @Json(name = "driver")
  val driver: Driver? = null,
  @Json(name = "waiting_time")
  val waitingTime: String? = null,
  @Json(name = "waypoints")
  val placeWaypoints: List<RidePlace>,
  @Json(name = "route_waypoints")
  val routeWaypoints: List<List<Double>>? = null,
  @Json(name = "total_paid")
  val totalPaid: String?,
  @Json(name = "payment_info")
  val paymentInfo: String?,
  @Json(name = "elapsed_seconds_since_requested")
  val elapsedSecondsSinceRequested: Int? = null,
  @Json(name = "next_waypoint_index")
  val nextWaypointIndex: Int? = null
) {
  /**
   * Null when no entry's rawValue equals _status; as a body property it is neither serialized nor
   * compared by the data class equals.
   */
  val rideStatus: RideStatus? = RideStatus.values().find { it.rawValue == _status }
}
