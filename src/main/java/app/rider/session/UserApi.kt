/*
 * Declares the user-account HTTP endpoints as a Retrofit service, where each endpoint is a
 * suspending function whose response body is decoded into the declared type. Every method sends an
 * Accept: application/json header. The form methods send their @Field arguments as url-encoded
 * pairs, while registration takes a prebuilt body. A call returns once the response arrives, and a
 * non-success status makes Retrofit throw instead of returning a body.
 */
package app.rider.session

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import tormevan.core.data.user.RefreshTokenResponse
import tormevan.rider.data.user.DeleteCardResponse
import tormevan.rider.data.user.JoinPrivateFleetResponseSuccess
import tormevan.rider.data.user.LoginResponseSuccess
import tormevan.rider.data.user.PromoCodeResponse
import tormevan.rider.data.user.RegisterResponseSuccess
import tormevan.rider.data.user.RequestSmsResponse
import tormevan.rider.data.user.UpdateUserResponse
import tormevan.rider.data.user.User
import tormevan.rider.data.user.VerifySmsCodeResponse

interface UserApi {
    /**
     * Returns Unit, so any response body is ignored after a successful status.
     */
    @DELETE("user")
    @Headers("Accept: application/json")
    suspend fun deleteUser()

    /**
     * The caller fills device_os and device_os_version; LoginWithDeviceRequest passes ANDROID and
     * the OS release.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/login")
    suspend fun loginUser(
        @Field("phone_token") phoneToken: String,
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") deviceOsVersion: String,
        @Field("language") language: String
    ): LoginResponseSuccess

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/private-fleet/access-code")
    suspend fun joinPrivateFleet(@Field("private_fleet_access_code") accessCode: String, @Field("flow") flow: String): JoinPrivateFleetResponseSuccess

    /**
     * Retrofit leaves out form fields whose value is null, so the null defaults let a caller send,
     * for example, only the name field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @PUT("user")
    suspend fun updateUser(
        @Field("email") email: String? = null, @Field("name") name: String? = null, @Field("language") language: String? = null, @Field("agree_marketing") agreeMarketing: Boolean? = null
    ): UpdateUserResponse

    /**
     * phone_token, device_id and token are nullable, and a null one is dropped from the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/phone/code/verify")
    suspend fun verifyPhoneCode(
        @Field("code") code: String,
        @Field("phone_token") phoneToken: String?,
        @Field("language") language: String,
        @Field("device_id") deviceId: String?,
        @Field("token") token: String?
    ): VerifySmsCodeResponse

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/promo")
    suspend fun applyPromoCode(@Field("promo_code") promoCode: String, @Field("type") type: String): PromoCodeResponse

    /**
     * Takes no arguments, so the request carries only the path and the Accept header declared
     * here.
     */
    @GET("user/token/refresh")
    @Headers("Accept: application/json")
    suspend fun refreshToken(): RefreshTokenResponse

    /**
     * Uses PUT with no body and no form encoding, so the path alone selects the action.
     */
    @Headers("Accept: application/json")
    @PUT("user/stripe/delete/card")
    suspend fun deleteCard(): DeleteCardResponse

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/phone/code/request")
    suspend fun requestPhoneCode(
        @Field("phone_prefix") phonePrefix: String,
        @Field("phone") phone: String,
        @Field("language") language: String,
        @Field("flow") flow: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String?,
        @Field("device_os_version") deviceOsVersion: String?,
        @Field("token") token: String?
    ): RequestSmsResponse

    /**
     * Not form encoded: the caller supplies the whole RequestBody, such as a built multipart body.
     */
    @Headers("Accept: application/json")
    @POST("user/register")
    suspend fun registerUser(@Body body: RequestBody): RegisterResponseSuccess

    @GET("user")
    @Headers("Accept: application/json")
    suspend fun getUser(): User

    /**
     * Uses the same PUT user path as updateUser but sends only is_auto_topup_enabled, which is
     * omitted when null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @PUT("user")
    suspend fun updateAutoTopUp(@Field("is_auto_topup_enabled") isAutoTopUpEnabled: Boolean?): UpdateUserResponse
}
