/*
 * Flattens a Zones response into ZoneEntity rows, adds them through the fetcher's zoneDao, then
 * edits the preferences DataStore with the response's update timestamp plus the language code and
 * fleet id taken from the result reference. That reference must already hold an AppPreferencesData
 * when invoke runs, because it is cast only after the rows are added; otherwise the cast throws
 * with the rows already stored.
 */
package app.zones.fetch

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.AppPreferencesData
import app.preferences.SetSharingZone
import app.zone.data.AddEntities
import kotlin.jvm.internal.Ref
import tormevan.rider.data.map.Zones
import tormevan.rider.database.zone.ZoneEntity

class SaveZonesAction(val zonesFetcher: ZonesFetcher, val result: Ref.ObjectRef<Any>) {
    suspend operator fun invoke(zones: Zones) {
        // Rows are appended in a fixed type order: parking, speed limit, bonus, paid parking,
        // no-parking, no-go, each list kept in its own order, and every row gets controlFlow
        // "SHARING".
        val entities = mutableListOf<ZoneEntity>()
        // Each zone type is flattened into ZoneEntity rows keyed by the type name followed by the id,
        // so equal ids in different types stay apart.
        entities.addAll(zones.parkingZones.map { z ->
            ZoneEntity(
                "ParkZone${z.id}",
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
        // Speed zones carry their speed and bonus zones their bonus; only parking, bonus and paid
        // zones carry parking limits; only parking zones keep a badge.
        entities.addAll(zones.speedLimitZones.map { z ->
            ZoneEntity(
                "SpeedLimitZone${z.id}",
                z.id,
                "SpeedLimitZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                data = z.speed,
                controlFlow = "SHARING"
            )
        })
        // Bonus rows use named arguments, so the badge slot stays null while data takes the bonus
        // and parkingLimits is passed explicitly.
        entities.addAll(zones.bonusZones.map { z ->
            ZoneEntity(
                "BonusZone${z.id}",
                z.id,
                "BonusZone",
                z.area,
                z.color,
                z.priority,
                z.vehicleTypes,
                z.workHours,
                z.timezone,
                null,
                data = z.bonus,
                parkingLimits = z.parkingLimits,
                controlFlow = "SHARING"
            )
        })
        // Paid parking rows fill the data slot positionally with the fee; for example a zone with
        // id 7 becomes key "PaidParkingZone7" with data equal to its fee.
        entities.addAll(zones.paidParkingZones.map { z ->
            ZoneEntity(
                "PaidParkingZone${z.id}",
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
        // No-parking and no-go rows leave badge and data null and omit parkingLimits, so it takes
        // the constructor default.
        entities.addAll(zones.noParkingZones.map { z ->
            ZoneEntity(
                "NoParkZone${z.id}",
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
                controlFlow = "SHARING"
            )
        })
        entities.addAll(zones.noGoZones.map { z ->
            ZoneEntity(
                "NoGoZone${z.id}",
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
                controlFlow = "SHARING"
            )
        })
        // All rows go to the DAO in a single call after every list is mapped, so an exception
        // while mapping leaves nothing added.
        zonesFetcher.zoneDao.AddEntities(entities)
        // The language code and fleet id written below come from this earlier preferences
        // snapshot, not from the zones payload.
        val preferencesData = result.element as AppPreferencesData
        // The edit block is cast to the suspend function type that edit expects; its last argument
        // is passed as null.
        zonesFetcher.preferences.dataStore.edit(SetSharingZone(zones.updateTimestamp, preferencesData.languageCode, preferencesData.userFleetId, null) as suspend (MutablePreferences) -> Unit)
    }
}
