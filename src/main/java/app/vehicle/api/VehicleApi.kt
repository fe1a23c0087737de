/*
 * Declares the rider endpoints as Retrofit suspend functions, each returning its parsed body (or
 * Unit) and each asking for JSON through the Accept header. GET calls put their arguments in the
 * query string, @FormUrlEncoded POSTs put them in form fields, and the rest send a single @Body.
 * Retrofit leaves out any query or form argument that is null, so nullable parameters are optional
 * on the wire.
 */
package app.vehicle.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.rider.data.vehicle.CancelVehicleReservationResponse
import tormevan.rider.data.vehicle.ContinueRideResponseSuccess
import tormevan.rider.data.vehicle.EndRide
import tormevan.rider.data.vehicle.ParkingPlacesResponse
import tormevan.rider.data.vehicle.WelnoTiaResponse
import tormevan.rider.data.vehicle.ReportIssueResponse
import tormevan.rider.data.vehicle.ReserveVehicleResponse
import tormevan.rider.data.vehicle.ReservedVehicleResponse
import tormevan.rider.data.vehicle.RideResponse
import tormevan.rider.data.vehicle.StartRideResponseSuccess
import tormevan.rider.data.vehicle.VehicleIssuesBody
import tormevan.rider.data.vehicle.VehicleIssuesResponse
import tormevan.rider.data.vehicle.VehiclePricingResponse
import tormevan.rider.data.vehicle.VehicleRingBody
import tormevan.rider.data.vehicle.VehicleRingResponseSuccess
import tormevan.rider.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.rider.data.vehicle.VehicleStatusResponse
import tormevan.rider.data.vehicle.VehiclesResponse

public interface VehicleApi {

    /**
     * A list query repeats active_vehicle_id once for each non-null id, so [3, null, 7] sends
     * active_vehicle_id=3&active_vehicle_id=7, and a null list sends none.
     */
    @Headers("Accept: application/json")
    @GET("user/vehicle/ride/active")
    public suspend fun getActiveRide(@Query("active_vehicle_id") activeVehicleIds: List<Int?>?): RideResponse

    /**
     * Returns Unit, so the response body is never parsed; only a failing status reaches the
     * caller, as an exception.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/vehicle/pause")
    public suspend fun pauseVehicle(@Field("vehicle_id") vehicleId: Int?)

    /**
     * Every filter is nullable, so a call by vehicle alone leaves model, locations and dates out
     * of the query; the dates go as strings the caller has already formatted.
     */
    @Headers("Accept: application/json")
    @GET("user/vehicle/pricing")
    public suspend fun getVehiclePricing(
        @Query("vehicle_id") vehicleId: Int?,
        @Query("model_id") modelId: Int?,
        @Query("pick_up_location") pickUpLocation: Int?,
        @Query("return_location") returnLocation: Int?,
        @Query("pick_up_date") formattedStartDate: String?,
        @Query("return_date") formattedEndDate: String?,
    ): VehiclePricingResponse

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/vehicle/unpause")
    public suspend fun unpauseVehicle(@Field("vehicle_id") vehicleId: Int?): ContinueRideResponseSuccess

    /**
     * Unlike most queries here, fleet_id is a non-null Int and so is always sent.
     */
    @Headers("Accept: application/json")
    @GET("user/scooter/reserve/active")
    public suspend fun getActiveReservation(@Query("fleet_id") currentFleetId: Int): ReservedVehicleResponse

    /**
     * Takes no arguments, so the request does not name the reservation.
     */
    @Headers("Accept: application/json")
    @DELETE("user/vehicle/reservation")
    public suspend fun cancelVehicleReservation(
    ): CancelVehicleReservationResponse

    @Headers("Accept: application/json")
    @POST("user/vehicle/issues")
    public suspend fun submitVehicleIssues(@Body body: VehicleIssuesBody): VehicleIssuesResponse

    /**
     * Shares its path with getVehicleStatusEndingRide, but also sends the QR code, payment method
     * and pricing package, and parses into VehicleStatusResponse; ending_ride is an Int, so the
     * caller passes a number.
     */
    @Headers("Accept: application/json")
    @GET("user/scooter/status")
    public suspend fun getVehicleStatus(
        @Query("scooter_id") vehicleId: Int,
        @Query("full_qr_scan_code") qrCode: String?,
        @Query("ending_ride") isEndRide: Int,
        @Query("user_longitude") userLng: Double?,
        @Query("user_latitude") userLat: Double?,
        @Query("payment_method_id") paymentMethodId: String?,
        @Query("pricing_package_id") vehiclePricingId: Int?,
    ): VehicleStatusResponse

    /**
     * Same path as getVehicleStatus, with only vehicle, ending flag and location, parsed into a
     * different response type.
     */
    @Headers("Accept: application/json")
    @GET("user/scooter/status")
    public suspend fun getVehicleStatusEndingRide(
        @Query("scooter_id") vehicleId: Int,
        @Query("ending_ride") isEndRide: Int,
        @Query("user_longitude") userLng: Double?,
        @Query("user_latitude") userLat: Double?,
    ): VehicleStatusEndingRideResponse

    @Headers("Accept: application/json")
    @GET("user/scooter/parking")
    public suspend fun getParkingPlaces(@Query("fleet_id") fleetId: Int): ParkingPlacesResponse

    /**
     * addons repeats the addons field for each non-null item, and null arguments are dropped, so a
     * start with no addons or package sends only the other fields.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/scooter/ride/start/manual")
    public suspend fun startRideManually(
        @Field("scooter_id") vehicleId: Int?,
        @Field("user_longitude") userLng: Double?,
        @Field("user_latitude") userLat: Double?,
        @Field("payment_method_id") paymentMethodId: String?,
        @Field("addons") addons: List<Int?>?,
        @Field("pricing_package_id") vehiclePricingId: Int?,
    ): StartRideResponseSuccess

    @Headers("Accept: application/json")
    @POST("user/vehicle/ring")
    public suspend fun ringVehicle(@Body body: VehicleRingBody): VehicleRingResponseSuccess

    /**
     * Takes a ready RequestBody and sends it with the content type that body carries.
     */
    @Headers("Accept: application/json")
    @POST("user/vehicle/report/issue")
    public suspend fun reportIssue(@Body body: RequestBody): ReportIssueResponse

    /**
     * Timestamp and fleet are required Ints, while missing coordinates are left out;
     * FetchVehiclesJob fills all four from VehicleFetcherArgs.
     */
    @Headers("Accept: application/json")
    @GET("user/vehicles")
    public suspend fun fetchVehicles(
        @Query("user_longitude") userLng: Double?,
        @Query("user_latitude") userLat: Double?,
        @Query("user_location_timestamp") timestamp: Int,
        @Query("fleet_id") fleetId: Int,
    ): VehiclesResponse

    /**
     * Form variant of the ride-end POST; endRideWithBody posts to the same path with a body the
     * caller built, and both parse into EndRide.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/scooter/ride/end")
    public suspend fun endRideRequest(
        @Field("user_longitude") userLng: Double?,
        @Field("user_latitude") userLat: Double?,
        @Field("user_location_timestamp") timestamp: Int,
        @Field("scooter_id") vehicleId: Int,
    ): EndRide

    @Headers("Accept: application/json")
    @POST("user/scooter/ride/end")
    public suspend fun endRideWithBody(@Body body: RequestBody): EndRide

    /**
     * The response carries the seconds left and the creation time, which reserveVehicle in the
     * repository turns into a Reservation.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/scooter/reserve")
    public suspend fun reserveVehicle(
        @Field("scooter_id") vehicleId: Int?,
        @Field("user_longitude") userLng: Double?,
        @Field("user_latitude") userLat: Double?,
    ): ReserveVehicleResponse

    /**
     * Posts to the ride-rate path; a null rating or comment is dropped from the form.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/scooter/ride/rate")
    public suspend fun welnoTia(
        @Field("active_ride_id") activeRideId: Int?,
        @Field("rating") rating: Int?,
        @Field("comment") comment: String?,
    ): WelnoTiaResponse
}
