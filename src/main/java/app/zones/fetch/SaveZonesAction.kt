package app.zones.fetch

import app.preferences.AppPreferencesData
import kotlin.jvm.internal.Ref
import org.bouncycastle.jcajce.provider.digest.a_2
import tormevan.rider.data.map.Zones
import tormevan.rider.database.zone.ZoneEntity

/**
 * Requires the ref to already hold AppPreferencesData, or the cast below throws.
 */
class SaveZonesAction(val zonesFetcher: ZonesFetcher, val result: Ref.ObjectRef<Any>) {
    suspend operator fun invoke(zones: Zones) {
        val entities = mutableListOf<ZoneEntity>()
        // Each zone type is flattened into ZoneEntity rows keyed by a_2.t of the type name and id,
        // so equal ids in different types stay apart.
        entities.addAll(zones.parkingZones.map { z ->
            ZoneEntity(
                a_2.t("ParkZone", z.id),
                z.id,
                "ParkZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                z.badge,
                null,
                z.parkingLimits,
                "SHARING"
            )
        })
        // Speed and bonus zones carry speed; only parking, bonus and paid zones carry parking
        // limits; only parking zones keep a badge.
        entities.addAll(zones.speedLimitZones.map { z ->
            ZoneEntity(
                a_2.t("SpeedLimitZone", z.id),
                z.id,
                "SpeedLimitZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                speed = z.speed,
                mode = "SHARING"
            )
        })
        entities.addAll(zones.bonusZones.map { z ->
            ZoneEntity(
                a_2.t("BonusZone", z.id),
                z.id,
                "BonusZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                speed = z.speed,
                parkingLimits = z.parkingLimits,
                mode = "SHARING"
            )
        })
        // The fee takes the slot that speed fills for other types.
        entities.addAll(zones.paidParkingZones.map { z ->
            ZoneEntity(
                a_2.t("PaidParkingZone", z.id),
                z.id,
                "PaidParkingZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                z.fee,
                z.parkingLimits,
                "SHARING"
            )
        })
        entities.addAll(zones.noParkingZones.map { z ->
            ZoneEntity(
                a_2.t("NoParkZone", z.id),
                z.id,
                "NoParkZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                null,
                mode = "SHARING"
            )
        })
        entities.addAll(zones.noGoZones.map { z ->
            ZoneEntity(
                a_2.t("NoGoZone", z.id),
                z.id,
                "NoGoZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                null,
                mode = "SHARING"
            )
        })
        // Rows are written before the zone info is saved, so a failed write leaves the old
        // updatedAt in place.
        zonesFetcher.zoneDao.AddEntities(entities)
        val preferencesData = result.element as AppPreferencesData
        // Records updatedAt with the language and fleet read earlier, tying the cache to that
        // pair.
        zonesFetcher.preferences.saveZonesInfo(zones.updatedAt, preferencesData.languageCode, preferencesData.fleetId)
    }
}
