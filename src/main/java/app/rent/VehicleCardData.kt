/*
 * Bundles the chosen model, rental, add-on list, an Int loading value and a vehicle for one card.
 */
package app.rent

import tormevan.rider.data.rent.RentVehicleModel
import tormevan.rider.data.rent.Rental
import tormevan.rider.data.vehicle.Vehicle

data class VehicleCardData(
    val rentalVehicleModel: RentVehicleModel?,
    val rental: Rental?,
    val addons: List<*>,
    val vehicleCardButtonLoading: Int,
    val vehicle: Vehicle?
)
