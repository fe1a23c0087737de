/*
 * Narrows stations and builds the current ride display value, casting the owning view model to
 * what each method needs. The owner must be a ParkingRepository for filterStations and a
 * RideViewModel for toRide, or the cast throws. filterStations unpacks the criteria triple as
 * paths, templates and a count, asks the owner for matching vehicle ids, then keeps the matching
 * stations. toRide prefers an active taxi ride snapshot, then route waypoints, place waypoints,
 * existing state, and finally a fresh loading state.
 */
package app.ride

import androidx.lifecycle.ViewModel
import app.taxi.RideSnapshot
import app.taxi.RideState
import app.ride.RideViewModel
import app.taxi.data.TaxiRideStatus
import tormevan.rider.data.taxi.TaxiRideResponseError
import tormevan.rider.data.taxi.TaxiRideResponseSuccess
import tormevan.rider.data.vehicle.Station
import tormevan.rider.data.vehicle.Vehicle

class RideStationFilter(
    private val owner: ViewModel,
) {

    fun filterStations(
        stations: List<Station>,
        candidates: List<String>,
        vehicle: Vehicle?,
        filterEnabled: Boolean,
        criteria: Triple<*, *, *>,
    ): List<Station> {
        // The triple must hold a list, a list and a number; these casts run before the enabled
        // check, so even a disabled filter needs well-formed criteria.
        val paths = criteria.first as List<*>
        val templates = criteria.second as List<*>
        val size = (criteria.third as Number).toInt()
        // A disabled filter yields no stations at all, not the unfiltered list.
        if (!filterEnabled) {
            return emptyList()
        }
        val filteredVehicleIds = (owner as ParkingRepository).pickVehicleIds(
            paths,
            templates,
            candidates,
            size,
        )
        // When no ids are picked, nothing is filtered and every station is returned.
        if (filteredVehicleIds.isEmpty()) {
            return stations
        }
        val filtered = ArrayList<Station>()
        for (station in stations) {
            // A vehicle bound to a station configuration only matches that configuration
            val matches = if (vehicle?.stationConfigurationId != null) {
                station.stationConfigurationId ==
                    vehicle.stationConfigurationId
            } else {
                // Otherwise a station matches when any of its types is among the picked ids; for
                // example, types A and B match when the ids contain B.
                val vehicleIdSet = filteredVehicleIds.toSet()
                station.types.any { vehicleIdSet.contains(it) }
            }
            if (matches) {
                filtered.add(station)
            }
        }
        return filtered
    }

    fun toRide(
        response: Any?,
        isLoading: Boolean,
        state: Any?,
        placeWaypoints: Any?,
        routeWaypoints: Any?,
    ): Any? {
        // Only a success response carrying a PENDING, ACCEPTED or ARRIVED ride becomes a snapshot;
        // errors, missing rides and other statuses fall through.
        if (response !is TaxiRideResponseError && response is TaxiRideResponseSuccess) {
            val ride = response.ride
            if (ride != null) {
                val taxiRide = ride
                val rideStatus = taxiRide.rideStatus
                val isActive = when (rideStatus) {
                    TaxiRideStatus.PENDING, TaxiRideStatus.ACCEPTED, TaxiRideStatus.ARRIVED -> true
                    else -> false
                }
                if (isActive) {
                    // Missing pending vehicles become an empty list, and a missing next waypoint
                    // index defaults to step 1.
                    val partnerVehicles = (owner as RideViewModel).pendingVehicles ?: emptyList()
                    val stepNumber = taxiRide.nextWaypointIndex ?: 1
                    return RideSnapshot(
                        taxiRide.id,
                        taxiRide.rideStatus,
                        taxiRide.messageTitle,
                        taxiRide.driver,
                        taxiRide.waypoints,
                        partnerVehicles,
                        stepNumber,
                    )
                }
            }
        }
        // If all three values are null, a new RideState is built from isLoading; otherwise the
        // first non-null of route waypoints, place waypoints and state is returned.
        return when {
            routeWaypoints != null ->
                return routeWaypoints
            placeWaypoints != null ->
                return placeWaypoints
            state == null ->
                RideState(isLoading)
            else ->
                return state
        }
    }
}
