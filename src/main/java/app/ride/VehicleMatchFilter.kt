/*
 * Updates ringActionEnabled on vehicles whose id equals the target's and sets the shared
 * BooleanRef on a match. Kind 0 handles the single vehicle of a ReservedVehicleResponse, and any
 * other kind handles every vehicle in a RideResponse. The ref is never reset here, so it records
 * whether any call so far has matched.
 */
package app.ride

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import cynoria.CynoRiaResult
import tormevan.rider.data.vehicle.ReservedVehicleResponse
import tormevan.rider.data.vehicle.RideResponse

class VehicleMatchFilter(
    private val target: CynoRiaResult,
    private val matched: Ref.BooleanRef,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				var rvr = p1 as ReservedVehicleResponse
				val vehicle = rvr.vehicle
				// A null vehicle or a different id returns the response unchanged.
				if (vehicle != null && vehicle.id == target.vehicleId) {
					matched.element = true
					rvr = rvr.copy(
						vehicle.copy(
							ringActionEnabled = target.ringActionEnabled
								?: vehicle.ringActionEnabled,
						),
						rvr.addons,
					)
				}
				return rvr
			}
			else -> {
				val resp = p1 as RideResponse
				val vehicles = resp.vehicles
				val newVehicles = vehicles.map { vehicle ->
					if (vehicle.id == target.vehicleId) {
						matched.element = true
						vehicle.copy(
							ringActionEnabled = target.ringActionEnabled ?: vehicle.ringActionEnabled,
						)
					} else {
						vehicle
					}
				}
				return resp.copy(vehicles = newVehicles)
			}
		}
	}
}
