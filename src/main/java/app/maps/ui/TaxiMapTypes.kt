package app.maps.ui

import android.app.PendingIntent
import android.location.Location
import app.DispatchAdapter
import app.cache2.RideStatus
import app.location.LocationRepository
import app.map.VerificationState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.RidePlace
import tormevan.rider.data.taxi.ScheduledDate
import tormevan.rider.data.taxi.ScheduledTime
import tormevan.rider.data.taxi.TaxiClass
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess
import tormevan.rider.data.taxi.TaxiRequestRideResponseError
import java.io.Serializable

// The taxi home's names for one another's types: the same things under the names the screens use.

/** Which stop of the ride a place is: the start, a stop between, or the destination. */
typealias WaypointType = RideStage

/** A taxi class offered for the ride. */
typealias Document = TaxiClass

/** The home state while the rider picks a taxi class and books (RequestRide). */
typealias HomeUiState = RequestRide

typealias ApplicationState = ScheduleSelection
typealias ScheduledDateTime = ScheduleSelection

/** The search for a driver after a ride is requested (SearchSessionStore). */
typealias MapController = SearchSessionStore

/** One point of a ride's route as the server sends it: [latitude, longitude]. */
typealias Page = List<Double>

typealias HomeViewModel = TaxiMapViewModel

/** The notice over the taxi home: the service not operating now, or its night-mode text. */
typealias Route = VerificationState

/** The day and time picked for a scheduled ride; both null = as soon as possible. */
data class ScheduleSelection(
    @JvmField val date: ScheduledDate?,
    @JvmField val time: ScheduledTime?,
) : Serializable

/** Before the first answer about the rider's taxi ride. */
object Loading : HomeState

/** One stop of a ride in progress. */
class RideWaypoint(val place: RidePlace)

/**
 * A taxi ride under way (accepted, driver coming or waiting, started, ended): its first stop
 * ([ride]), all stops, the index of the next stop and the route the server drew.
 */
data class RideStatusState(
    val ride: RideWaypoint,
    val status: RideStatus,
    val places: List<RideWaypoint>,
    val stopIndex: Int,
    val routePoints: List<LatLng>,
) : HomeState

/** A one-off instruction from the taxi home to its screen. */
sealed interface Command

/** Ask the rider to turn location on (the system dialog behind [intent]). */
data class PendingIntentWrapper(val intent: PendingIntent) : Command

fun Place.latLng(): LatLng = toLatLng()

fun RidePlace.latLng(): LatLng = coordinates.toLatLng()

/** The route of the offered classes, [latitude, longitude] points. */
val TaxiClassesResponseSuccess.coordinates: List<List<Double>>
    get() = waypoints

/** How many stops a taxi ride may have besides its start and destination. */
val RiderSettings.maxStops: Int
    get() = maxTaxiExtraWaypoints

/** The rider's last known location. */
val LocationRepository.location: StateFlow<Location?>
    get() = latestLocation

/** Starts following the rider's location (once location may be used). */
fun LocationRepository.start(scope: CoroutineScope) = startLocationUpdates(scope)

/** The search for a driver, as the home state reads it. */
@Suppress("UNCHECKED_CAST")
val SearchSessionStore.mapState: Flow<LookingForTaxi?>
    get() = state as Flow<LookingForTaxi?>

/** The request steps of [DispatchAdapter.launchWithDefaults], under the home screen's names. */
fun DispatchAdapter.execute(
    scope: CoroutineScope,
    onStart: suspend () -> Any?,
    block: suspend () -> Any?,
    onSuccess: suspend (Any?) -> Any?,
    onComplete: () -> Any?,
): Job = launchWithDefaults(scope, onStart, block, onSuccess, null, onComplete)

/** Sets (0) or clears (1) the taxi classes' loading flag. */
typealias ViewModelAction = FlagSetter

/** The route of the offered classes, [latitude, longitude] points. */
val TaxiClassesResponseSuccess.route: List<List<Double>>
    get() = waypoints

/** What the app is to do about a refused booking (OPEN_WALLET, OPEN_PAYMENT_METHOD, SESSION_EXPIRED...). */
val TaxiRequestRideResponseError.errorCode: String?
    get() = action

val TaxiRequestRideResponseError.title: String?
    get() = messageTitle

/** The amount the refusal is about (e.g. missing on the wallet). */
val TaxiRequestRideResponseError.details: Long?
    get() = amount
