package mapmodel

import tormevan.rider.data.vehicle.Vehicle

/** What the home map's search pill opens (the home route hands it in). */
fun interface MapActions {
    fun onSearchClick()
}

/** A notice shown above the home map: [key] is the text's translation key or the server's text. */
open class MapBanner(val key: String, val highlighted: Boolean = false)

/** A promotion above the map; tapping it opens [link] when there is one. */
class PromoBanner(text: String, val link: String?) : MapBanner(text, true)

/** The home's bottom sheet, told when a vehicle is chosen or a group ride is being put together. */
fun interface VehicleSheetController {
    fun update(vehicle: Vehicle?, isGroupRide: Boolean)
}
