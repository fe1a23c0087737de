/*
 * Applies a ride response to the map view model: an error carrying a message opens a warning
 * dialog, while a success stores the route key, the scheduled ride info and any route waypoints.
 */
package app.maps.ui

import app.cache2.TaxiRideResponse
import dialogs.DialogFactory
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import tormevan.core.data.`DialogIcon$EmojiDialogIcon`
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.taxi.TaxiRideResponseError
import tormevan.rider.data.taxi.TaxiRideResponseSuccess

/**
 * Handles the ride response: shows an error dialog, or stores the route key and the route waypoints
 * */
class RideResponseHandler(
    private val viewModel: TaxiMapViewModel,
    private val title: Ref.ObjectRef<String?>,
) {
    fun handle(value: TaxiRideResponse) {
        when (value) {
            is TaxiRideResponseError -> {
                // An error without a message shows no dialog.
                value.message?.also { message ->
                    viewModel.navigator.navigate(
                        DialogFactory.create(
                            DialogArgs(
                                icon = `DialogIcon$EmojiDialogIcon`(
                                    text = "⚠️"
                                ),
                                title = value.messageTitle,
                                message = message
                            )
                        )
                    )
                }
            }

            is TaxiRideResponseSuccess -> {
                // The shared reference is read at handling time, so the title stored is the one
                // set by then, even if it was set after construction.
                viewModel.routeKey = title.element
                viewModel.scheduledRideInfo.value = value.scheduledRideInfo
                value.ride?.routeWaypoints?.also {
                    // Each point is read with latitude at index 0 and longitude at index 1; for
                    // example, [52.5, 13.4] becomes LatLng(52.5, 13.4).
                    viewModel.pendingWaypoints = it.map { p ->
                        LatLng(
                            p[0].toDouble(), p[1].toDouble()
                        )
                    }
                }
            }
        }
    }

}
