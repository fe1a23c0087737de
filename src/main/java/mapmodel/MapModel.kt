package mapmodel

import tormevan.rider.data.vehicle.Vehicle

/** What the home map's search pill opens (the home route hands it in). */
fun interface MapActions {
    fun onSearchClick()
}

/**
 * The banner above the home map: the rider's state as app.ui2.RideStatusCard shows it (a
 * reservation, verification, not operating, a balance too low to ride, the night-mode notice).
 */
typealias MapBanner = app.map.VerificationState

/** A promotion above the map; tapping it opens [link] when there is one. */
class PromoBanner(val key: String, val link: String?) : app.map.VerificationState()

/** The home's bottom sheet, told when a vehicle is chosen or a group ride is being put together. */
fun interface VehicleSheetController {
    fun update(vehicle: Vehicle?, isGroupRide: Boolean)
}
