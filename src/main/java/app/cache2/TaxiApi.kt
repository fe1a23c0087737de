/*
 * Declares the Retrofit endpoints of the taxi service, all on paths under user/taxi. Retrofit
 * turns each suspend method into an HTTP call and decodes the reply into the declared return type,
 * and every method sends an Accept: application/json header. The Retrofit annotations are imported
 * under aliases, so Body, DELETE, Field, FormUrlEncoded, GET, POST, Query and Headers appear under
 * other names. Status, classes and driver info send JSON bodies, ride requests and ratings send
 * form fields, and the rest use query parameters or nothing.
 */
package app.cache2

import retrofit2.http.Body as BodyParam
import retrofit2.http.DELETE as DeleteRequest
import retrofit2.http.Field as FieldParam
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.GET as GetRequest
import retrofit2.http.POST as PostRequest
import retrofit2.http.Query as QueryParam
import retrofit2.http.Headers as ValuesAttribute
import tormevan.rider.data.taxi.PlaceSuggestionsResponse
import tormevan.rider.data.taxi.ReverseGeocodeResponse
import tormevan.rider.data.taxi.LorneNorScheduledRideResponse
import tormevan.rider.data.taxi.TaxiClassesBody
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess
import tormevan.rider.data.taxi.TaxiDriverInfoBody
import tormevan.rider.data.taxi.TaxiDriverInfoResponse
import tormevan.rider.data.taxi.TaxiGetStatusBody
import tormevan.rider.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.rider.data.taxi.TaxiRequestRideResponseSuccess
import tormevan.rider.data.taxi.TaxiRideResponseSuccess
import tormevan.rider.data.taxi.TaxiScheduledRidesResponse
import tormevan.rider.data.taxi.TaxiZonesResponse
import tormevan.rider.data.vehicle.WelnoTiaResponse

interface TaxiApi {

    /**
     * The body object is serialized by the Retrofit converter and posted. Only the success shape
     * is decoded here.
     */
    @PostRequest("user/taxi/status")
    @ValuesAttribute("Accept: application/json")
    suspend fun getStatus(@BodyParam body: TaxiGetStatusBody): TaxiGetStatusResponseSuccess

    /**
     * rideId may be null, and Retrofit omits a query parameter whose value is null, so in that
     * case only route_waypoints_required is sent.
     */
    @GetRequest("user/taxi/ride")
    @ValuesAttribute("Accept: application/json")
    suspend fun getRide(
        @QueryParam("ride_id") rideId: Int?,
        @QueryParam("route_waypoints_required") routeWaypointsRequired: Boolean
    ): TaxiRideResponseSuccess

    @GetRequest("user/taxi/scheduled/rides")
    @ValuesAttribute("Accept: application/json")
    suspend fun getScheduledRides(): TaxiScheduledRidesResponse

    /**
     * Declares no return type, so callers get no response data from the cancellation.
     */
    @DeleteRequest("user/taxi/ride")
    @ValuesAttribute("Accept: application/json")
    suspend fun cancelRide(@QueryParam("ride_id") rideId: Int)

    @PostRequest("user/taxi/classes")
    @ValuesAttribute("Accept: application/json")
    suspend fun getClasses(@BodyParam body: TaxiClassesBody): TaxiClassesResponseSuccess

    @PostRequest("user/taxi/driver/info")
    @ValuesAttribute("Accept: application/json")
    suspend fun getDriverInfo(@BodyParam body: TaxiDriverInfoBody): TaxiDriverInfoResponse

    @GetRequest("user/taxi/zones")
    @ValuesAttribute("Accept: application/json")
    suspend fun getZones(): TaxiZonesResponse

    /**
     * Each field is sent as a URL-encoded name=value pair. All five are non-null strings, so every
     * one is always present in the form.
     */
    @FormEncoded
    @PostRequest("user/taxi/request")
    @ValuesAttribute("Accept: application/json")
    suspend fun requestRide(
        @FieldParam("token") token: String,
        @FieldParam("scheduled_date") scheduledDate: String,
        @FieldParam("scheduled_time") scheduledTime: String,
        @FieldParam("payment_method_id") paymentMethodId: String,
        @FieldParam("comment") comment: String
    ): TaxiRequestRideResponseSuccess

    /**
     * All three fields are nullable, and Retrofit leaves out any field whose value is null. For
     * example, a rating with no comment sends only ride_id and rating.
     */
    @FormEncoded
    @PostRequest("user/taxi/ride/rate")
    @ValuesAttribute("Accept: application/json")
    suspend fun welnoTia(
        @FieldParam("ride_id") rideId: Int?,
        @FieldParam("rating") rating: Int?,
        @FieldParam("comment") comment: String?
    ): WelnoTiaResponse

    /**
     * Longitude comes before latitude here and in getPlaceSuggestions, so positional callers must
     * pass them in that order.
     */
    @GetRequest("user/taxi/place")
    @ValuesAttribute("Accept: application/json")
    suspend fun reverseGeocode(
        @QueryParam("longitude") longitude: Double,
        @QueryParam("latitude") latitude: Double
    ): ReverseGeocodeResponse

    @GetRequest("user/taxi/suggestions")
    @ValuesAttribute("Accept: application/json")
    suspend fun getPlaceSuggestions(
        @QueryParam("search") phrase: String,
        @QueryParam("user_longitude") longitude: Double,
        @QueryParam("user_latitude") latitude: Double,
    ): PlaceSuggestionsResponse

    /**
     * Uses the same path as getScheduledRides but with DELETE and a ride_id query, and returns a
     * decoded response, unlike cancelRide.
     */
    @DeleteRequest("user/taxi/scheduled/rides")
    @ValuesAttribute("Accept: application/json")
    suspend fun cancelScheduledRide(@QueryParam("ride_id") rideId: Int): LorneNorScheduledRideResponse

}
