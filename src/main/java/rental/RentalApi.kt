package rental

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.rider.data.rent.AvailableCarsBody
import tormevan.rider.data.rent.AvailableCarsResponseSuccess
import tormevan.rider.data.rent.BookVehicleBody
import tormevan.rider.data.rent.BookVehicleResponseSuccess
import tormevan.rider.data.rent.CancelBookingResponseSuccess
import tormevan.rider.data.rent.CurrentRideResponse
import tormevan.rider.data.rent.ExtendBookingBody
import tormevan.rider.data.rent.ExtendBookingResponse
import tormevan.rider.data.rent.ModelDetailsBody
import tormevan.rider.data.rent.ModelDetailsResponseSuccess
import tormevan.rider.data.rent.RentZonesResponse
import tormevan.rider.data.rent.ValidateDateRangeBody

/**
 * Rental endpoints under `user/...`.
 */
interface RentalApi
{
    /**
     * Lists the rental models available for the given request body.
     */
    @Headers("Accept: application/json")
    @POST("user/rental/available/models")
    suspend fun fetchAvailableCars(@Body body: AvailableCarsBody): AvailableCarsResponseSuccess

    /**
     * Fetches the details of one rental model.
     */
    @Headers("Accept: application/json")
    @POST("user/rental/model/details")
    suspend fun fetchModelDetails(@Body body: ModelDetailsBody): ModelDetailsResponseSuccess

    /**
     * Books a vehicle.
     */
    @Headers("Accept: application/json")
    @POST("user/rental/book/vehicle")
    suspend fun bookVehicle(@Body body: BookVehicleBody): BookVehicleResponseSuccess

    /**
     * Extends the current booking.
     */
    @Headers("Accept: application/json")
    @POST("user/rental/extend")
    suspend fun extendBooking(@Body body: ExtendBookingBody): ExtendBookingResponse

    /**
     * Fetches the rider's current rental ride.
     */
    @GET("user/rental/current/ride")
    @Headers("Accept: application/json")
    suspend fun getCurrentRide(): CurrentRideResponse

    /**
     * Validates a date range; the response body is ignored.
     */
    @Headers("Accept: application/json")
    @POST("user/rental/validate/date/range")
    suspend fun validateDateRange(@Body body: ValidateDateRangeBody)

    /**
     * Lists the zones for the supplied fleet and flow.
     */
    @GET("user/zones")
    @Headers("Accept: application/json")
    suspend fun getZones(
        @Query("fleet_id") fleetId: Int,
        @Query("flow")     flow: String,
    ): RentZonesResponse

    /**
     * Cancels the booking. The endpoint takes no body.
     */
    @Headers("Accept: application/json")
    @POST("user/rental/cancel")
    suspend fun cancelBooking(): CancelBookingResponseSuccess
}
