package app.loyalty.service

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.rider.data.loyalty.JoinLoyaltyLevelBody
import tormevan.rider.data.loyalty.JoinLoyaltyLevelResponse
import tormevan.rider.data.loyalty.LoyaltyBody
import tormevan.rider.data.loyalty.LoyaltyResponse

/** The loyalty programme: its levels, the level the rider is in, and joining one. */
interface LoyaltyApi {
    @Headers("Accept: application/json")
    @POST("user/loyalty")
    suspend fun getLoyalty(@Body body: LoyaltyBody): LoyaltyResponse

    @Headers("Accept: application/json")
    @POST("user/loyalty/join")
    suspend fun joinLevel(@Body body: JoinLoyaltyLevelBody): JoinLoyaltyLevelResponse
}
