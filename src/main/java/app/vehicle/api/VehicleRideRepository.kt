package app.vehicle.api

import Xb.C_2
import app.cache3.Fetcher
import app.flow.LinkDataHolder
import app.rider.session.UserRepository
import io.sentry.R0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import tormevan.rider.data.vehicle.CancelVehicleReservationResponse
import tormevan.rider.data.vehicle.StartRideResponseSuccess
import tormevan.rider.data.vehicle.VehicleStatusResponse
import tg.g0_2

public class VehicleRideRepository(
    public val api: VehicleApi,
    public val storage: UserRepository,
    public val telemetry: R0_2,
    public val ioDispatcher: CoroutineDispatcher,
    public val nativeBridge: C_2,
) {

    private var job: g0_2? = null

    internal val reservationState = MutableStateFlow<Reservation?>(null)

    internal val reservationFlow = LinkDataHolder(
        reservationState,
        ReservationSyncLambda(this),
        4
    )

    /**
     * Read-only view of reservationState, so outside callers cannot set or clear the reservation.
     */
    public val reservationSyncer: StateFlow<Reservation?> = reservationState.asStateFlow()

    public var lastVehicleId: Int = -1

    /**
     * A missing reservation counts as -1 and an expired one as 0, so both read as no active
     * reservation.
     */
    public val hasActiveReservation: Boolean
        get() = (reservationState.value?.remainingMillis() ?: -1L) > 0L

    /**
     * Returns the first value the Fetcher emits, parsed through RideErrorParser with mode 0.
     */
    public suspend fun unpauseRide(vehicleId: Int?): ContinueRideError =
        Fetcher(
            request = { api.unpauseVehicle(vehicleId) },
            dispatcher = ioDispatcher,
            errorHandler = RideErrorParser(this, 0),
            onSuccess = AwaitHeartbeatLambda(this),
        ).dataState.first()

    public suspend fun fetchVehicleStatus(
        vehicleId: Int,
        fullQrCode: String? = null,
        userLng: Double?,
        userLat: Double?,
        selectedPaymentMethodId: String?,
        selectedVehiclePricingId: Int? = null,
    ): VehicleStatusResponse =
        Fetcher(
            request = VehicleRequestLambda(
                this,
                vehicleId,
                fullQrCode,
                userLng,
                userLat,
                selectedPaymentMethodId,
                selectedVehiclePricingId
            ),
            dispatcher = ioDispatcher,
            onSuccess = AwaitPollLambda(this),
        ).dataState.first().also { if (fullQrCode != null) lastVehicleId = vehicleId }

    public suspend fun endRide(vehicleId: Int, latitude: Double?, longitude: Double?): EndRideResponse =
        Fetcher(
            request = LocationUpdateLambda(this, vehicleId, latitude, longitude),
            dispatcher = ioDispatcher,
            onSuccess = AwaitResumeLambda(this),
        ).dataState.first()

    public suspend fun pauseRide(vehicleId: Int?) {
        Fetcher(
            request = IdRequestLambda(this, vehicleId),
            dispatcher = ioDispatcher,
            onSuccess = AwaitPauseLambda(this),
        ).dataState.first()
    }

    public suspend fun startRide(
        vehicleId: Int?,
        userLng: Double?,
        userLat: Double?,
        paymentMethod: String?,
        addons: List<Int>?,
        vehiclePricingId: Int?,
    ): StartRideError =
        Fetcher(
            request = QueryVehicleLambda(
                this,
                vehicleId,
                userLng,
                userLat,
                paymentMethod,
                addons,
                vehiclePricingId
            ),
            dispatcher = ioDispatcher,
            errorHandler = RideErrorParser(this, 4),
            onSuccess = AwaitStartLambda(this),
        ).dataState.first().also { if (it is StartRideResponseSuccess) reservationState.value = null }

    public suspend fun cancelReservation(): CancelVehicleReservationResponse {
        val result = Fetcher(
            request = { api.cancelVehicleReservation() },
            dispatcher = ioDispatcher,
            onSuccess = { telemetry.w() },
        ).dataState.first()
        // Clears local state only when the response status is 1; any other status leaves the
        // reservation as it was.
        if (result.status == 1) {
            reservationState.value = null
        }
        return result
    }
}
