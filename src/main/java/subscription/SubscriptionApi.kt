/*
 * Retrofit interface for the subscription endpoints. Two GET calls read the subscription list and
 * the FAQ through query parameters, and two form-encoded POST calls purchase or cancel a
 * subscription by id. Every request asks for JSON, and each method is suspending, so callers run
 * it from a coroutine.
 */
package subscription

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.rider.data.subscription.Faq
import tormevan.rider.data.subscription.PurchaseResponseSuccess
import tormevan.rider.data.subscription.SubscriptionsResponse

internal interface SubscriptionApi {
    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so callers without
     * coordinates or an area still send timezone and fleet_id.
     */
    @GET("user/subscriptions")
    @Headers("Accept: application/json")
    suspend fun fetchSubscriptions(
        @Query("timezone") timezone: String,
        @Query("fleet_id") fleetId: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("subaccount_id") areaId: Int?,
    ): SubscriptionsResponse

    @GET("user/subscriptions/faq")
    @Headers("Accept: application/json")
    suspend fun fetchFaq(
        @Query("fleet_id") fleetId: Int,
    ): Faq

    @FormUrlEncoded
    @POST("user/subscriptions/purchase")
    @Headers("Accept: application/json")
    suspend fun purchaseSubscription(
        @Field("subscription_id") id: Int,
    ): PurchaseResponseSuccess

    /**
     * Declares no return type, so no response model is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("user/subscriptions/cancel")
    @Headers("Accept: application/json")
    suspend fun cancelSubscription(
        @Field("subscription_id") id: Int,
    )
}
