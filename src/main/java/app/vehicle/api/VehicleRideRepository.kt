/*
 * Wraps each VehicleApi call in a CacheBuilder on ioDispatcher with a fallback step, then suspends
 * for the first value of its dataState, so each public method returns one result. Methods that
 * return a success-or-error type also pass an errorMap, which runs RideErrorParser with a code per
 * call: 0 for unpause, 4 for start, 1 for both ride ends and 2 for ring. The only shared mutable
 * state is reservationState. reserveVehicle sets it, startRide, cancelReservation and the expiry
 * in reservationFlow clear it, and hasActiveReservation and reservationSyncer read it.
 */
package app.vehicle.api

import com.squareup.moshi.Moshi as C_2
import app.cache3.CacheBuilder
import app.rider.session.SessionExpiry
import app.rider.session.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import tormevan.rider.data.vehicle.CancelVehicleReservationResponse
import tormevan.rider.data.vehicle.StartRideResponseSuccess
import tormevan.rider.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.rider.data.vehicle.VehicleStatusResponse
import tormevan.rider.data.vehicle.VehiclePricingResponse
import okhttp3.MultipartBody
import tormevan.rider.data.vehicle.ParkingPlacesResponse
import tormevan.rider.data.vehicle.ReportIssueResponse
import tormevan.rider.data.vehicle.ReserveVehicleResponse
import tormevan.rider.data.vehicle.ReservedVehicleResponse
import tormevan.rider.data.vehicle.RideResponse
import tormevan.rider.data.vehicle.VehicleIssuesResponse
import tormevan.rider.data.vehicle.VehiclesResponse
import tormevan.rider.data.vehicle.WelnoTiaResponse

/**
 * transformLatest below is an experimental coroutines API, hence the opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
public class VehicleRideRepository(
    public val api: VehicleApi,
    public val storage: UserRepository,
    public val telemetry: SessionExpiry,
    public val ioDispatcher: CoroutineDispatcher,
    public val nativeBridge: C_2,
) {

    private var job: Job? = null

    /**
     * Holds the current reservation and is its single source. As a StateFlow it skips a write
     * equal to its current value, so clearing a state that is already null emits nothing.
     */
    @JvmField
    val reservationState = MutableStateFlow<Reservation?>(null)

    /**
     * The reservation while it lasts: once its time is up it is cleared (and null follows).
     */
    @JvmField
    val reservationFlow: Flow<Reservation?> = reservationState.transformLatest { reservation ->
        emit(reservation)
        // For a reservation, wait out its remaining time and then write null, which runs this
        // block again and emits null. A newer value cancels the pending wait, so an old timer
        // never clears a newer reservation. Example: 600 seconds left at creation and created
        // 100000 ms ago gives a wait of 500000 ms. The wait runs only while something collects
        // this flow.
        if (reservation != null) ReservationExpiryJob(reservation.remainingMillis(), this@VehicleRideRepository).run()
    }

    /** The same session handling as [telemetry], under the name the request steps use. */
    public val sentry: SessionExpiry get() = telemetry

    /** The app's Moshi ([nativeBridge]), under the name the error parsers use. */
    public val analytics: C_2 get() = nativeBridge

    /**
     * Read-only view of the same state. Collecting it starts no expiry timer, so an expired
     * reservation stays here until reservationFlow is collected or a method clears it.
     */
    public val reservationSyncer: StateFlow<Reservation?> = reservationState.asStateFlow()

    /**
     * Stays -1 until fetchVehicleStatus is called with a QR code. It then becomes the returned
     * vehicle's id, or the requested id when the response has no vehicle.
     */
    public var lastVehicleId: Int = -1

    /**
     * True only for a stored reservation with time left: null maps to -1 and an expired
     * reservation to 0, and both give false. The clock is read on every access.
     */
    public val hasActiveReservation: Boolean
        get() = (reservationState.value?.remainingMillis() ?: -1L) > 0L

    /**
     * The success response is cast to ContinueRideError, so the caller gets both outcomes through
     * one type; errorMap builds the error side through RideErrorParser with code 0.
     */
    public suspend fun unpauseRide(vehicleId: Int?): ContinueRideError =
        CacheBuilder(
            request = { api.unpauseVehicle(vehicleId) as ContinueRideError },
            dispatcher = ioDispatcher,
            errorMap = { RideErrorParser(this, 0)(it) as ContinueRideError },
            fallback = { awaitHeartbeat() },
        ).dataState.first()

    /**
     * fullQrCode and selectedVehiclePricingId default to null. Only a call with a QR code updates
     * lastVehicleId, once the first result arrives.
     */
    public suspend fun fetchVehicleStatus(
        vehicleId: Int,
        fullQrCode: String? = null,
        userLng: Double?,
        userLat: Double?,
        selectedPaymentMethodId: String?,
        selectedVehiclePricingId: Int? = null,
    ): VehicleStatusResponse =
        CacheBuilder(
            request = { vehicleStatus(
                vehicleId,
                fullQrCode,
                userLng,
                userLat,
                selectedPaymentMethodId,
                selectedVehiclePricingId
            ) },
            dispatcher = ioDispatcher,
            fallback = { awaitPoll() },
        ).dataState.first().also { if (fullQrCode != null) lastVehicleId = it.vehicle?.id ?: vehicleId }

    /**
     * Returns the ending-ride status response and leaves the reservation and lastVehicleId
     * untouched.
     */
    public suspend fun endRide(vehicleId: Int, latitude: Double?, longitude: Double?): VehicleStatusEndingRideResponse =
        CacheBuilder(
            request = { endingRideStatus(vehicleId, latitude, longitude) },
            dispatcher = ioDispatcher,
            fallback = { awaitResume() },
        ).dataState.first()

    /**
     * Suspends until the first result and discards it; no state in this class changes.
     */
    public suspend fun pauseRide(vehicleId: Int?) {
        CacheBuilder(
            request = { pauseVehicle(vehicleId) },
            dispatcher = ioDispatcher,
            fallback = { awaitStop() },
        ).dataState.first()
    }

    /**
     * Only a StartRideResponseSuccess clears reservationState; any error result leaves the
     * reservation and its timer running.
     */
    public suspend fun startRide(
        vehicleId: Int?,
        userLng: Double?,
        userLat: Double?,
        paymentMethod: String?,
        addons: List<Int>?,
        vehiclePricingId: Int?,
    ): StartRideError =
        CacheBuilder(
            request = { query(
                vehicleId,
                userLng,
                userLat,
                paymentMethod,
                addons,
                vehiclePricingId
            ) as StartRideError },
            dispatcher = ioDispatcher,
            errorMap = { RideErrorParser(this, 4)(it) as StartRideError },
            fallback = { awaitSignal() },
        ).dataState.first().also { if (it is StartRideResponseSuccess) reservationState.value = null }

    public suspend fun cancelReservation(): CancelVehicleReservationResponse {
        val result = CacheBuilder(
            request = { api.cancelVehicleReservation() },
            dispatcher = ioDispatcher,
            fallback = { awaitClose() },
        ).dataState.first()
        // Only status 1 clears the local reservation; any other status keeps it, and it then still
        // expires on its own timer.
        if (result.status == 1) {
            reservationState.value = null
        }
        return result
    }

    /** Ends the ride where the rider is: the ride's receipt ([tormevan.rider.data.vehicle.EndRide]) or its error. */
    public suspend fun finishRide(vehicleId: Int, latitude: Double?, longitude: Double?, timestamp: Int): EndRideError =
        CacheBuilder(
            request = { requestEndRide(latitude, longitude, timestamp, vehicleId) as EndRideError },
            dispatcher = ioDispatcher,
            errorMap = { RideErrorParser(this, 1)(it) as EndRideError },
            fallback = { TelemetryFlushJob(this).run() },
        ).dataState.first()

    /** Ends the ride with the photo and fields of [parts]. */
    public suspend fun finishRideWithPhoto(parts: MultipartBody.Builder): EndRideError =
        CacheBuilder(
            request = { endRideWithPhoto(parts) as EndRideError },
            dispatcher = ioDispatcher,
            errorMap = { RideErrorParser(this, 1)(it) as EndRideError },
            fallback = { awaitAfterSearch() },
        ).dataState.first()

    /** Rings the vehicle so that the rider finds it. */
    public suspend fun sendLocation(vehicleId: Int, lng: Double?, lat: Double?): VehicleRingError =
        CacheBuilder(
            request = { submit(vehicleId, lng, lat) as VehicleRingError }, // submit sends its second value as user_longitude
            dispatcher = ioDispatcher,
            errorMap = { RideErrorParser(this, 2)(it) as VehicleRingError },
            fallback = { awaitBeforeSubmit() },
        ).dataState.first()

    /** The prices of a vehicle, or of a model for a rental (zones and dates). */
    public suspend fun vehiclePricing(
        vehicleId: Int?,
        modelId: Int?,
        pickUpLocation: Int?,
        returnLocation: Int?,
        startDate: String?,
        endDate: String?,
    ): VehiclePricingResponse =
        CacheBuilder(
            request = { search(vehicleId, modelId, pickUpLocation, returnLocation, startDate, endDate) },
            dispatcher = ioDispatcher,
            fallback = { awaitBeforeSearch() },
        ).dataState.first()

    /** Reserves the vehicle; the reservation then counts down in [reservationState]. */
    public suspend fun reserveVehicle(vehicleId: Int?, lat: Double?, lng: Double?): ReserveVehicleResponse =
        CacheBuilder(
            request = { load(vehicleId, lat, lng) },
            dispatcher = ioDispatcher,
            fallback = { awaitBeforeLoad() },
        ).dataState.first().also { response ->
            val seconds = response.leftReservationSeconds
            // Null or non-positive seconds store nothing, so any earlier reservation stays in
            // place.
            if (seconds != null && seconds > 0) {
                // remainingMillis compares the server's creation time with
                // SystemClock.elapsedRealtime, so both must count from the same boot. A new value
                // replaces any earlier reservation and restarts the expiry in reservationFlow.
                reservationState.value = Reservation(seconds, response.elapsedMillisSinceBootWhenCreated, vehicleId)
            }
        }

    /** The rider's reserved vehicle in the fleet of the preferences, if any. */
    public suspend fun activeReservation(): ReservedVehicleResponse =
        CacheBuilder(request = { next() }, dispatcher = ioDispatcher, fallback = { awaitBeforeNext() }).dataState.first()

    /** The rider's active rides on the given vehicles. */
    public suspend fun activeRides(vehicleIds: List<Int>): RideResponse =
        CacheBuilder(request = { fetchMany(vehicleIds) }, dispatcher = ioDispatcher, fallback = { awaitBeforeFetchMany() }).dataState.first()

    /** The vehicles around the rider, for the arguments [args] gives at the time of the call. */
    public suspend fun vehicles(args: suspend () -> VehicleFetcherArgs): VehiclesResponse =
        CacheBuilder(request = { FetchVehiclesJob(args, this).run() }, dispatcher = ioDispatcher, fallback = { awaitBeforeQuery() }).dataState.first()

    /** The parking places of the fleet that [fleetId] gives. */
    public suspend fun parking(fleetId: suspend () -> Int): ParkingPlacesResponse =
        CacheBuilder(request = { parkingPlaces(fleetId) }, dispatcher = ioDispatcher, fallback = { awaitStop() }).dataState.first()

    /** The issues that can be reported for the vehicle. */
    public suspend fun vehicleIssues(vehicleId: Int): VehicleIssuesResponse =
        CacheBuilder(request = { report(vehicleId) }, dispatcher = ioDispatcher, fallback = { awaitBeforeReport() }).dataState.first()

    /** Reports an issue (the fields and photos of [parts]). */
    public suspend fun reportIssue(parts: MultipartBody.Builder): ReportIssueResponse =
        CacheBuilder(request = { upload(parts) }, dispatcher = ioDispatcher, fallback = { awaitBeforeUpload() }).dataState.first()

    /** Rates the finished ride. */
    public suspend fun rateRide(rideId: Int, rating: Int, comment: String): WelnoTiaResponse =
        CacheBuilder(request = { fetch(rideId, rating, comment) }, dispatcher = ioDispatcher, fallback = { awaitBeforeFetch() }).dataState.first()
}
