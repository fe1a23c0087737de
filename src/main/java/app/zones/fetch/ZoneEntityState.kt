/*
 * Holds one ZoneEntity together with a parkingEnabled Boolean.
 */
package app.zones.fetch

import tormevan.rider.database.zone.ZoneEntity

data class ZoneEntityState(
    val zone: ZoneEntity,
    val parkingEnabled: Boolean
)
