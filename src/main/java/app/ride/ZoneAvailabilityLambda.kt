/*
 * Turns five inputs into a list of ZoneEntityState, one for each zone that passes a vehicle-type
 * filter, and flags each state when parking is judged unavailable. invoke copies the arguments
 * into a fresh instance and runs invokeSuspend at once, which never suspends. When any ids are
 * selected, the type filter comes from the first selected vehicle; otherwise it comes from
 * RideViewModel2.pickVehicleIds. Parking is then decided for each zone through
 * RideViewModel2.hasEnoughVehicles, using either the limit for the selected vehicle type or any of
 * the zone's limits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.ride

import tormevan.rider.data.vehicle.HiddenVehicle
import app.zones.fetch.ZoneEntityState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.database.zone.ParkingLimit
import tormevan.rider.database.zone.ZoneEntity

/**
 * Combines the zones, the selected vehicle ids, the vehicles, the vehicle types and the selected
 * vehicle type into one state per zone, flagged when parking there is not possible.
 */
class ZoneAvailabilityLambda(
    @JvmField val viewModel: RideViewModel2,
    continuation: Continuation<Any?>?,
) : SuspendLambda(6, continuation),
    Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    @JvmField var zones: List<ZoneEntity>? = null
    @JvmField var selectedVehicleIds: List<Int>? = null
    @JvmField var vehiclePair: Pair<List<Vehicle>?, List<Any?>?>? = null
    @JvmField var vehicleTypes: List<Any?>? = null
    @JvmField var selectedVehicleType: String? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        // A new instance per call keeps each call's arguments in its own fields rather than in
        // this receiver; p6 is the caller's continuation.
        val lambda = ZoneAvailabilityLambda(viewModel, p6 as Continuation<Any?>?)
        lambda.zones = p1 as List<ZoneEntity>?
        lambda.selectedVehicleIds = p2 as List<Int>?
        lambda.vehiclePair = p3 as Pair<List<Vehicle>?, List<Any?>?>?
        lambda.vehicleTypes = p4 as List<Any?>?
        lambda.selectedVehicleType = p5 as String?
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        var zones = this.zones
        val selectedVehicleIds = this.selectedVehicleIds
        val vehiclePair = this.vehiclePair
        val vehicleTypes = this.vehicleTypes
        val selectedVehicleType = this.selectedVehicleType
        // vehiclePair and selectedVehicleIds must not be null here, or the !! throws; vehicles and
        // relatedItems may each be null.
        val vehicles = vehiclePair!!.first
        val relatedItems = vehiclePair.second
        val typeFilter: List<String>
        if (selectedVehicleIds!!.isNotEmpty()) {
            // Only the type of the first selected vehicle is used as filter
            val vehicleType: String
            if (vehicles != null) {
                val vehicle = vehicles.firstOrNull { selectedVehicleIds.contains(it.id) }
                // When vehicles is null or no vehicle has a selected id, the filter still holds
                // one entry, so the zone filtering below always runs in this branch.
                vehicleType = vehicle?.type ?: ""
            } else {
                vehicleType = ""
            }
            typeFilter = listOf(vehicleType)
        } else {
            typeFilter = RideViewModel2.pickVehicleIds(
                viewModel,
                vehicles,
                selectedVehicleIds,
                vehicleTypes as List<String>,
                -1
            )
        }
        // An empty filter leaves every zone in place.
        if (!typeFilter.isEmpty()) {
            val arrayList = ArrayList<ZoneEntity>()
            for (zone in zones!!) {
                var z = false
                // There is no early exit: a zone is kept when any of its types appears in the
                // filter, e.g. filter [bike] keeps a zone with types [scooter, bike].
                for (type in zone.vehicleTypes) {
                    if (typeFilter.contains(type)) {
                        z = true
                    }
                }
                if (z) {
                    arrayList.add(zone)
                }
            }
            zones = arrayList
        }
        val list2 = ArrayList<ZoneEntityState>(zones!!.size)
        for (zone in zones) {
            val parkingUnavailable: Boolean
            // Without a vehicle list, every zone is flagged unavailable.
            if (vehicles != null) {
                if (selectedVehicleType != null) {
                    val parkingLimits: List<ParkingLimit>? = zone.parkingLimits
                    if (parkingLimits != null) {
                        // Only the first limit whose type equals the selected type is checked
                        // against its spots count; a zone with no such limit, or with no limits at
                        // all, is flagged unavailable.
                        val parkingLimit: ParkingLimit? =
                            parkingLimits.firstOrNull { it.vehicleType == selectedVehicleType }
                        if (parkingLimit != null) {
                            parkingUnavailable = !RideViewModel2.hasEnoughVehicles(
                                viewModel,
                                zone.area.toLatLngs(),
                                selectedVehicleType,
                                vehicles,
                                selectedVehicleIds,
                                relatedItems as List<HiddenVehicle>,
                                parkingLimit.spots
                            )
                        } else {
                            parkingUnavailable = true
                        }
                    } else {
                        parkingUnavailable = true
                    }
                } else {
                    val parkingLimits2: List<ParkingLimit>? = zone.parkingLimits
                    // This start value matters only when parkingLimits is null, giving false; a
                    // non-null list resets it below, so an empty list also ends as false.
                    var hasParking = if (parkingLimits2 != null) !parkingLimits2.isEmpty() else false
                    val parkingLimits3: List<ParkingLimit>? = zone.parkingLimits
                    if (parkingLimits3 != null) {
                        // Parking is available when any one limit still has enough spots.
                        hasParking = false
                        for (limit in parkingLimits3) {
                            // The || short-circuits, so once one limit passes, hasEnoughVehicles
                            // is not called for the rest; with limits [A, B] and A passing, B is
                            // skipped.
                            hasParking = hasParking || RideViewModel2.hasEnoughVehicles(
                                viewModel,
                                zone.area.toLatLngs(),
                                limit.vehicleType,
                                vehicles,
                                selectedVehicleIds,
                                relatedItems as List<HiddenVehicle>,
                                limit.spots
                            )
                        }
                    }
                    parkingUnavailable = !hasParking
                }
            } else {
                parkingUnavailable = true
            }
            list2.add(ZoneEntityState(zone, parkingUnavailable))
        }
        return list2
    }
}
