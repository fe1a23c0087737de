package rental

import app.preferences.SetRentalZone
import app.ui2.dispatch
import app.ui2.withTransaction
import app.zone.data.ZoneTransformFunction
import kotlin.jvm.internal.Ref
import org.bouncycastle.jcajce.provider.digest.a_2
import tormevan.rider.data.rent.RentZonesResponse
import tormevan.rider.database.zone.ZoneEntity

class ZoneEntityMapper(
    private val repository: CaptureRequestHolder,
    private val nameRef: Ref.ObjectRef<String>,
    private val levelRef: Ref.ObjectRef<Int>,
) {
    // Stores every zone of the response as a rental zone, then saves the current rental settings.
    suspend fun map(response: RentZonesResponse) {
        // Entities are collected in response order: park, speed limit, bonus, paid parking,
        // no-park, then no-go zones. Empty lists add nothing, but the write still runs.
        val arrayList = ArrayList<ZoneEntity>()
        // Only park zones carry a title image, time infos and sharelocked zones. Every other
        // category passes null in those positions.
        val entities1 = response.parkZones.map { zone ->
            ZoneEntity(
                a_2.t("ParkZone", zone.id),
                zone.id,
                "ParkZone",
                zone.zone,
                zone.color,
                zone.priority,
                zone.vehicles,
                zone.workTimes,
                zone.workTimeZone,
                zone.titleImageUrl,
                null,
                null,
                "RENTAL",
                zone.timeInfos,
                zone.sharelockedZones
            )
        }
        arrayList.addAll(entities1)
        // The eleventh argument holds a different field per category: speed here, bonus for bonus
        // zones, fee for paid parking. Read it together with the type string.
        val entities2 = response.speedLimitZones.map { zone2 ->
            ZoneEntity(
                a_2.t("SpeedLimitZone", zone2.id),
                zone2.id,
                "SpeedLimitZone",
                zone2.zone,
                zone2.color,
                zone2.priority,
                zone2.vehicles,
                zone2.workTimes,
                zone2.workTimeZone,
                null,
                zone2.speed,
                null,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities2)
        // Bonus and paid parking zones are the only categories that fill the parking limits
        // argument.
        val entities3 = response.bonusZones.map { zone3 ->
            ZoneEntity(
                a_2.t("BonusZone", zone3.id),
                zone3.id,
                "BonusZone",
                zone3.zone,
                zone3.color,
                zone3.priority,
                zone3.vehicles,
                zone3.workTimes,
                zone3.workTimeZone,
                null,
                zone3.bonus,
                zone3.parkingLimits,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities3)
        val entities4 = response.paidParkingZones.map { zone4 ->
            ZoneEntity(
                a_2.t("PaidParkingZone", zone4.id),
                zone4.id,
                "PaidParkingZone",
                zone4.zone,
                zone4.color,
                zone4.priority,
                zone4.vehicles,
                zone4.workTimes,
                zone4.workTimeZone,
                null,
                zone4.fee,
                zone4.parkingLimits,
                "RENTAL",
                null,
                null
            )
        }
        arrayList.addAll(entities4)
        val entities5 = response.noParkingZones.map { zone5 ->
            ZoneEntity(
                a_2.t("NoParkZone", zone5.id),
                zone5.id,
                "NoParkZone",
                zone5.zone,
                zone5.color,
                zone5.priority,
                zone5.vehicles,
                zone5.workTimes,
                zone5.workTimeZone,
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
                a_2.t("NoGoZone", zone6.id),
                zone6.id,
                "NoGoZone",
                zone6.zone,
                zone6.color,
                zone6.priority,
                zone6.vehicles,
                zone6.workTimes,
                zone6.workTimeZone,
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
        // All collected entities are written inside one database transaction.
        withTransaction(zoneDao.database, ZoneTransformFunction(zoneDao, arrayList, 1))
        // Rental settings are saved only after the transaction returns, so a failed write leaves
        // them unchanged. Both refs must already hold values, and the third field is always reset
        // to null.
        dispatch(repository.preferencesStore.dataStore, SetRentalZone(nameRef.element, levelRef.element, null))
    }
}
