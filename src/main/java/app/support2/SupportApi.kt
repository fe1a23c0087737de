/*
 * Retrofit endpoint that posts a support message as the request body and asks for a JSON reply.
 */
package app.support2

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.rider.data.support.SupportScreenBody
import tormevan.rider.data.support.SupportScreenResponse

interface SupportApi {
    @POST("user/support")
    @Headers("Accept: application/json")
    suspend fun submitSupportMessage(
        @Body message: SupportScreenBody
    ): SupportScreenResponse
}
