package tormevan.rider.data.map

import json.JsonClass
import json.JsonName

/**
 * Every list defaults to empty when its key is absent. zone_update_timestamp has no default, so a
 * payload without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Zones(
    @JsonName(name= "zones")
    val parkingZones: List<ParkZone> = emptyList(),
    @JsonName(name= "speed_limit_zones")
    val speedLimitZones: List<SpeedLimitZone> = emptyList(),
    @JsonName(name= "no_parking_zones")
    val noParkingZones: List<NoParkZone> = emptyList(),
    @JsonName(name= "no_go_zones")
    val noGoZones: List<NoGoZone> = emptyList(),
    @JsonName(name= "bonus_zones")
    val bonusZones: List<BonusZone> = emptyList(),
    @JsonName(name= "paid_zones")
    val paidParkingZones: List<PaidParkingZone> = emptyList(),
    @JsonName(name= "zone_update_timestamp")
    val updateTimestamp: Long
)
