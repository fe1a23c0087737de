/*
 * Two function objects read the rent map view model: one answers a booking-marker tap by
 * refreshing the current-ride fetcher, the other turns the selected vehicle's coordinates into a
 * maps chooser intent.
 */
package app.rent

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.booking.BookingExtendedMarker
import tormevan.rider.data.vehicle.Vehicle

class MapActionHandler(private val viewModel: RentMapViewModel) :
    (BookingExtendedMarker) -> Boolean {
    override fun invoke(booking: BookingExtendedMarker): Boolean {
        viewModel.locationUpdater.refresh()
        // Always true, whatever the refresh does.
        return true
    }
}

/** Builds a chooser that opens the selected vehicle's position in a maps app. */
class NavigationIntentFactory(private val viewModel: RentMapViewModel) :
    (Context) -> Intent {
    override fun invoke(context: Context): Intent {
        // A selected vehicle is required; with none, the cast throws.
        val vehicle: Vehicle = viewModel.selectedVehicleFlow.value as Vehicle
        val coordinates = vehicle.coordinates
        val latitude: Double = coordinates.latitude
        val longitude: Double = coordinates.longitude
        // For example, 52.5 and 13.4 give geo:52.5,13.4?q=52.5,13.4, and the chooser's title is
        // empty.
        return Intent.createChooser(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
            ), ""
        )
    }
}
