/*
 * Describes the rent zone listing returned to the rider app: the rent zones plus five other kinds
 * of map zone, each under its own snake_case JSON key.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.rider.data.map.BonusZone
import tormevan.rider.data.map.NoGoZone
import tormevan.rider.data.map.NoParkZone
import tormevan.rider.data.map.PaidParkingZone
import tormevan.rider.data.map.SpeedLimitZone

/**
 * Every list defaults to empty, so a response missing a key still parses; an explicit null for a
 * key is rejected by the generated adapter instead.
 */
@JsonClass(generateAdapter = true)
public data class RentZonesResponse(
  @Json(name = "zones")
  public val zones: List<RentZone> = emptyList(),
  @Json(name = "speed_limit_zones")
  public val speedLimitZones: List<SpeedLimitZone> = emptyList(),
  @Json(name = "no_parking_zones")
  public val noParkingZones: List<NoParkZone> = emptyList(),
  @Json(name = "no_go_zones")
  public val noGoZones: List<NoGoZone> = emptyList(),
  @Json(name = "bonus_zones")
  public val bonusZones: List<BonusZone> = emptyList(),
  @Json(name = "paid_zones")
  public val paidParkingZones: List<PaidParkingZone> = emptyList()
)
