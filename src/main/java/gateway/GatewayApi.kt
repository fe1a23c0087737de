package gateway

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.rider.data.payment.custombaseurl.PaymentRequestResponse

/**
 * The payments service (its own base URL, "https://payments.../api/v1/"): payments made on the
 * payment provider's web page.
 */
interface GatewayApi {
    /**
     * Asks for a payment of [amount] (minor units) with [paymentProvider]: the answer is the page
     * to pay on, or a message when nothing is to be paid there.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("payment/request")
    suspend fun requestPayment(
        @Field("amount") amount: Long,
        @Field("payment_provider") paymentProvider: String,
        @Field("flow") flow: String?,
    ): PaymentRequestResponse
}
