/*
 * Turns a rental zones response into ZoneEntity rows for six zone categories, all tagged "RENTAL".
 * Each row id is the zone id prefixed with its category name, so equal ids in different categories
 * stay distinct. The rows are written in a Room transaction, and then the preferences store is
 * edited with SetRentalZone. The name and level references are read when map runs, not when the
 * mapper is built.
 */
package rental

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.room.withTransaction
import app.preferences.SetRentalZone
import app.zone.data.ZoneTransformFunction
import kotlin.jvm.internal.Ref
import tormevan.rider.data.rent.RentZonesResponse
import tormevan.rider.database.zone.ZoneEntity

class ZoneEntityMapper(
    private val repository: RentalClient,
    private val nameRef: Ref.ObjectRef<String>,
    private val levelRef: Ref.ObjectRef<Int>,
) {
    // Stores every zone of the response as a rental zone, then saves the current rental settings.
    suspend fun map(response: RentZonesResponse) {
        // Rows are collected in this order: park, speed limit, bonus, paid parking, no-park,
        // no-go, with each category in response order.
        val arrayList = ArrayList<ZoneEntity>()
        // Only park zones carry a badge, timezone info and return zone ids. Every other
        // category passes null in those positions.
        val entities1 = response.zones.map { zone ->
            ZoneEntity(
                "ParkZone${zone.id}",
                zone.id,
                "ParkZone",
                zone.area,
                zone.color,
                zone.priority,
                zone.vehicleTypes,
                zone.workHours,
                zone.timezone,
                zone.badge,
                null,
                null,
                "RENTAL",
                zone.timezoneInfo,
                zone.returnZoneIds
            )
        }
        arrayList.addAll(entities1)
        // The speed value fills the eleventh position, where bonus zones put the bonus and paid
        // parking zones put the fee; zone id 42 becomes "SpeedLimitZone42".
        val entities2 = response.speedLimitZones.map { zone2 ->
            ZoneEntity(
                "SpeedLimitZone${zone2.id}",
                zone2.id,
                "SpeedLimitZone",
                zone2.area,
                zone2.color,
                zone2.priority,
                zone2.vehicleTypes,
                zone2.workHours,
                zone2.timezone,
                null,
                zone2.speed,
                null,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities2)
        // Bonus zones are the first category in this list to fill the twelfth position, here with
        // their parking limits.
        val entities3 = response.bonusZones.map { zone3 ->
            ZoneEntity(
                "BonusZone${zone3.id}",
                zone3.id,
                "BonusZone",
                zone3.area,
                zone3.color,
                zone3.priority,
                zone3.vehicleTypes,
                zone3.workHours,
                zone3.timezone,
                null,
                zone3.bonus,
                zone3.parkingLimits,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities3)
        // Paid parking zones fill the same two positions as bonus zones, with their fee and
        // parking limits.
        val entities4 = response.paidParkingZones.map { zone4 ->
            ZoneEntity(
                "PaidParkingZone${zone4.id}",
                zone4.id,
                "PaidParkingZone",
                zone4.area,
                zone4.color,
                zone4.priority,
                zone4.vehicleTypes,
                zone4.workHours,
                zone4.timezone,
                null,
                zone4.fee,
                zone4.parkingLimits,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities4)
        // The id prefix is "NoParkZone"; every optional position is null, and no-go zones follow
        // the same layout.
        val entities5 = response.noParkingZones.map { zone5 ->
            ZoneEntity(
                "NoParkZone${zone5.id}",
                zone5.id,
                "NoParkZone",
                zone5.area,
                zone5.color,
                zone5.priority,
                zone5.vehicleTypes,
                zone5.workHours,
                zone5.timezone,
                null,
                null,
                null,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities5)
        val entities6 = response.noGoZones.map { zone6 ->
            ZoneEntity(
                "NoGoZone${zone6.id}",
                zone6.id,
                "NoGoZone",
                zone6.area,
                zone6.color,
                zone6.priority,
                zone6.vehicleTypes,
                zone6.workHours,
                zone6.timezone,
                null,
                null,
                null,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities6)
        val zoneDao = repository.zoneDao
        // Runs inside a single Room transaction, so the writes made there commit or roll back
        // together.
        zoneDao.database.withTransaction(ZoneTransformFunction(zoneDao, arrayList, 1) as suspend () -> Any?)
        // Runs only after the transaction has returned; if the transaction throws, the preferences
        // are left unchanged.
        repository.preferencesStore.dataStore.edit(SetRentalZone(nameRef.element, levelRef.element, null) as suspend (MutablePreferences) -> Unit)
    }
}
