package rental

import app.cache3.CacheBuilder
import app.preferences.PreferencesStore
import app.rider.session.SessionExpiry
import app.zone.data.ZoneDao
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.rider.data.rent.CurrentRideResponse
import tormevan.rider.data.rent.ExtendBookingResponse
import tormevan.rider.data.rent.ModelDetailsBody

/**
 * The rental repository: each use case of this package (car list, model details, booking,
 * extension, cancellation, current ride, date-range check, rental zones) run once on [dispatcher]
 * through [CacheBuilder].
 *
 * - A 4xx answer of the booking, cancellation, model-details and car-list calls carries the
 *   endpoint's own error body; it is decoded by [RentalErrorMapper] and returned, so callers tell
 *   success from error with `is` (the result types are the markers [BookVehicleError],
 *   [CancelBookingError], [ApiResponse], [AvailableCarsResponse]).
 * - A 401 answer means the session is over: [session] runs (sign out, go home) before the error
 *   reaches the caller.
 * - Other failures reach the caller unchanged (the date-range check fails that way on a bad range).
 */
class RentalClient(
    val api: RentalApi,
    val session: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
    val converter: Moshi,
    val zoneDao: ZoneDao,
    val preferencesStore: PreferencesStore,
) {
    suspend fun fetchAvailableCars(
        pickupLocation: Int?,
        returnLocation: Int?,
        pickupDate: String,
        returnDate: String,
        fleetId: Int,
    ): AvailableCarsResponse = CacheBuilder<AvailableCarsResponse>(
        FetchAvailableCars(this, pickupLocation, returnLocation, pickupDate, returnDate, fleetId)::invoke,
        dispatcher,
        errorMap = { RentalErrorMapper(this, RentalErrorMapper.AVAILABLE_CARS)(it) as AvailableCarsResponse },
        fallback = AwaitSessionReady(this)::invoke,
    ).dataState.first()

    /** [body] builds the request on each call (from the screen's arguments and settings). */
    suspend fun fetchModelDetails(body: suspend () -> ModelDetailsBody): ApiResponse = CacheBuilder<ApiResponse>(
        FetchModelDetails(this, body)::invoke,
        dispatcher,
        errorMap = { RentalErrorMapper(this, RentalErrorMapper.MODEL_DETAILS)(it) as ApiResponse },
        fallback = AwaitSessionSync(this)::invoke,
    ).dataState.first()

    suspend fun bookVehicle(
        pickupLocation: Int,
        returnLocation: Int,
        pickupDate: String,
        returnDate: String,
        vehicleModelId: Int,
        addons: List<Int>,
        paymentMethodId: String,
        pricingPackageId: Int?,
        fleetId: Int,
    ): BookVehicleError = CacheBuilder<BookVehicleError>(
        BookVehicle(
            this, pickupLocation, returnLocation, pickupDate, returnDate, vehicleModelId, addons,
            paymentMethodId, pricingPackageId, fleetId,
        )::invoke,
        dispatcher,
        errorMap = { RentalErrorMapper(this, RentalErrorMapper.BOOK_VEHICLE)(it) as BookVehicleError },
        fallback = AwaitSessionRetry(this)::invoke,
    ).dataState.first()

    /** Moves the return date of the current booking to [returnDate]. */
    suspend fun extendBooking(returnDate: String): ExtendBookingResponse = CacheBuilder(
        ExtendBooking(this, returnDate)::invoke,
        dispatcher,
        fallback = AwaitSessionPoll(this)::invoke,
    ).dataState.first()

    suspend fun getCurrentRide(): CurrentRideResponse = CacheBuilder(
        FetchCurrentRide(this)::invoke,
        dispatcher,
        fallback = AwaitSessionRefresh(this)::invoke,
    ).dataState.first()

    /** Returns when the server takes the range; a refused range throws (retrofit2.HttpException). */
    suspend fun validateDateRange(pickupDate: String, returnDate: String) {
        CacheBuilder(
            ValidateDateRange(this, pickupDate, returnDate)::invoke,
            dispatcher,
            fallback = AwaitSessionTimeout(this)::invoke,
        ).dataState.first()
    }

    suspend fun cancelBooking(): CancelBookingError = CacheBuilder<CancelBookingError>(
        CancelBooking(this)::invoke,
        dispatcher,
        errorMap = { RentalErrorMapper(this, RentalErrorMapper.CANCEL_BOOKING)(it) as CancelBookingError },
        fallback = AwaitSessionClose(this)::invoke,
    ).dataState.first()

    /**
     * Loads the rental zones of the rider's rental fleet and stores them in place of the stored
     * rental zones (the map reads them from [ZoneDao.getRentalZones]); the language and fleet they
     * were loaded for are saved with them.
     */
    suspend fun refreshZones() {
        val language = Ref.ObjectRef<String>()
        val fleetId = Ref.ObjectRef<Int>()
        ParkingStateLoader(this, language, fleetId).load()
        val response = CacheBuilder(
            FetchZones(this, fleetId.element)::invoke,
            dispatcher,
            fallback = AwaitSessionDrain(this)::invoke,
        ).dataState.first()
        ZoneEntityMapper(this, language, fleetId).map(response)
    }
}
