package taximap

import androidx.lifecycle.ViewModel
import app.cache2.RideStatus
import app.maps.ui.ChoosePlaceOnMap
import app.maps.ui.HomeState
import app.maps.ui.LookingForTaxi
import app.maps.ui.MainState
import app.maps.ui.RequestRide
import app.maps.ui.RideStage
import app.maps.ui.RideStatusState
import app.maps.ui.RideWaypoint
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import tormevan.rider.data.taxi.Driver
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.TaxiClass
import tormevan.rider.data.taxi.TaxiRide

/**
 * What the taxi home sheet (app.ride.ui.RideSheetContent) shows: the home's [HomeState] under the
 * sheet's names, one case per step of booking a taxi.
 */
sealed class TaxiMapState {

    /** Before the first answer about the rider's taxi ride. */
    object Idle : TaxiMapState()

    /** Nothing booked: the "where to?" button ([isLoading] while the taxi status is checked). */
    data class DestinationEntry(val isLoading: Boolean) : TaxiMapState()

    /** The rider moves the map to pick the place of [field]; [selectedPlace] = the place under the pin. */
    data class ChoosingPlace(
        val field: PlaceField,
        val selectedPlace: Place?,
        val suggestions: List<Place>,
        val isSearching: Boolean,
        val isConfirming: Boolean,
    ) : TaxiMapState()

    /**
     * The classes offered for the chosen [places]: [selectedClassId] is the one booked by the request
     * button; [route] = the route the server drew, drawn as [polyline].
     */
    data class RoutePreview(
        val places: List<Place>,
        val classes: List<TaxiClass>,
        val selectedClassId: Int?,
        val isRequesting: Boolean,
        val route: List<LatLng>,
        val polyline: List<LatLng>,
        val distance: String?,
        val duration: String?,
        val pricingInfo: String?,
        val scheduleInfo: String?,
        /** The ride can be scheduled (the server sent dates and times); [skipAsap]: not for "now". */
        val calendar: Boolean = false,
        val skipAsap: Boolean = false,
        /** The longest comment the driver may get; null: no comment. */
        val maxCommentLength: Int? = null,
    ) : TaxiMapState() {
        val selectedClass: TaxiClass? get() = classes.firstOrNull { it.id == selectedClassId }
    }

    /** A ride was requested: a driver is searched for since [searchStartedAt] ([searchStatus] seconds so far). */
    data class SearchingDriver(
        val rideId: Int,
        val searchStatus: Int,
        val searchStartedAt: Long,
        val route: List<LatLng>,
        val routeLine: List<LatLng>,
    ) : TaxiMapState()

    /** A driver took ride [rideNumber]: its [status], the driver, the stops and the route the driver drives. */
    data class RideInProgress(
        val rideNumber: Int,
        val status: RideStatus,
        val eta: String?,
        val driver: Driver,
        val places: List<RideWaypoint>,
        val nextStopIndex: Int,
        val driverRoute: List<LatLng>,
    ) : TaxiMapState()

    companion object {
        /**
         * The sheet's state for the home's [state]; [ride] is the server's last word on the rider's
         * ride (its driver and waiting time). A ride under way whose driver the server has not sent
         * yet is still shown as searched for.
         */
        @JvmStatic
        fun of(state: HomeState, ride: TaxiRide?, searchStartedAt: Long): TaxiMapState = when (state) {
            is MainState -> DestinationEntry(state.isLoading)
            is ChoosePlaceOnMap -> ChoosingPlace(
                if (state.waypointType == RideStage.Start) PlaceField.Start else PlaceField.Destination,
                state.place,
                listOfNotNull(state.place),
                state.placeLoading,
                state.confirmButtonLoading,
            )
            is RequestRide -> RoutePreview(
                state.placeWaypoints,
                state.classes,
                state.selectedTaxiId,
                state.requestRideLoading,
                state.routeWaypoints,
                state.routeWaypoints,
                null,
                state.classes.firstOrNull { it.id == state.selectedTaxiId }?.waitingTime,
                state.pricingInfo,
                state.scheduleInfo,
                state.calendar,
                state.skipAsap,
                state.maxCommentLength,
            )
            is LookingForTaxi -> SearchingDriver(
                state.rideId,
                state.secondsPassed,
                searchStartedAt,
                state.placeWaypoints,
                state.routeWaypoints,
            )
            is RideStatusState -> {
                val driver = ride?.driver
                if (driver == null) {
                    SearchingDriver(ride?.id ?: 0, ride?.elapsedSecondsSinceRequested ?: 0, searchStartedAt,
                        state.places.map { it.latLng }, state.routePoints)
                } else {
                    RideInProgress(ride.id, state.status, ride.waitingTime, driver, state.places, state.stopIndex, state.routePoints)
                }
            }
            else -> Idle
        }
    }
}

private val RideWaypoint.latLng: LatLng get() = place.coordinates.toLatLng()

/** Which place of the ride is being picked on the map. */
enum class PlaceField { Start, Destination }

/** What the rider adds to the booking: the payment method picked and a comment for the driver. */
class RideOptions {
    @JvmField val paymentMethodId = MutableStateFlow<String?>(null)
    @JvmField val comment = MutableStateFlow("")
}

/** The sheet's own state, kept per home entry: whether the ride sheet is pulled up. */
class TaxiSheetViewModel : ViewModel() {
    var isExpanded: Boolean = true
}

/** Tells the home whether the sheet's content covers the bottom of the map (true) or not. */
fun interface BooleanSink {
    fun set(value: Boolean)
}
