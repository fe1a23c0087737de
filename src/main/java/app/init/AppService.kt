/*
 * Declares the Retrofit endpoints for loading and opening the app, localization, the current flow,
 * app settings and languages. The POST calls send their arguments as form-encoded fields, while
 * getAppSettings sends the same device fields as query parameters. Every call asks for JSON and is
 * a suspend function, so it must run in a coroutine, and a failed request throws rather than
 * returning null.
 */
package app.init

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl
import tormevan.rider.data.app.CurrentFlowResponse
import tormevan.rider.data.app.Language
import tormevan.rider.data.app.LoadApp
import tormevan.rider.data.app.RiderSettings

interface AppService {
    /**
     * Coordinates go as Double form fields, longitude first; loadAppLambda fills the device
     * fields.
     */
    @FormUrlEncoded
    @POST("user/load/app")
    @Headers("Accept: application/json")
    suspend fun loadApp(
        @Field("app_version") appVersion: String,
        @Field("device_id")deviceId: String,
        @Field("device_os")deviceOs: String,
        @Field("device_os_version")deviceOsVersion: String,
        @Field("user_longitude")userLongitude: Double,
        @Field("user_latitude")userLatitude: Double,
    ): LoadApp

    @FormUrlEncoded
    @POST("user/open/app")
    @Headers("Accept: application/json")
    suspend fun openApp(
        @Field("app_version") appVersion: String,
        @Field("device_id")deviceId: String,
        @Field("device_os")deviceOs: String,
        @Field("device_os_version")deviceOsVersion: String
    ): OpenAppImpl

    /**
     * date_updated carries the last sync timestamp; syncLocalization sends an empty string when
     * none is stored.
     */
    @FormUrlEncoded
    @POST("user/localization")
    @Headers("Accept: application/json")
    suspend fun updateLocalization(
        @Field("code") code: String,
        @Field("date_updated") lastUpdate: String
    ): LocalizationResponse

    @GET("user/current/flow")
    @Headers("Accept: application/json")
    suspend fun  getCurrentFlow(
    ): CurrentFlowResponse

    /**
     * Same device fields as openApp, but sent as query parameters of a GET.
     */
    @GET("user/app/settings")
    @Headers("Accept: application/json")
    suspend fun getAppSettings(
        @Query("device_os") deviceOs: String,
        @Query("device_os_version") deviceOsVersion: String,
        @Query("app_version") appVersion: String
    ): RiderSettings

    @GET("user/language")
    @Headers("Accept: application/json")
    suspend fun getLanguages(): List<Language>
}
