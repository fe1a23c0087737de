/*
 * Declares Retrofit suspend endpoints for payment methods, Stripe charges, top-up options and
 * corporate accounts, which the Call classes in this package reach through repository.api. Every
 * endpoint sends an Accept: application/json header. Most of them POST a @Body object. Three
 * form-encoded ones share the user/stripe/charge path and differ only by their fields. Because the
 * functions return body types directly rather than Response, Retrofit throws an HttpException on
 * non-2xx replies instead of returning an error value.
 */
package app.payment2

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.rider.data.payment.ConfirmPaymentIntentResponse
import tormevan.rider.data.payment.CorporateAccountBody
import tormevan.rider.data.payment.CorporateAccountResponse
import tormevan.rider.data.payment.CorporateAccountsBody
import tormevan.rider.data.payment.CorporateAccountsResponse
import tormevan.rider.data.payment.DeleteCorporateAccountBody
import tormevan.rider.data.payment.DeleteCorporateAccountResponse
import tormevan.rider.data.payment.DeletePaymentMethodBody
import tormevan.rider.data.payment.DeletePaymentMethodResponse
import tormevan.rider.data.payment.PaymentIntentResponse
import tormevan.rider.data.payment.PaymentMethodsBody
import tormevan.rider.data.payment.PaymentMethodsResponse
import tormevan.rider.data.payment.SaveCorporateAccountBody
import tormevan.rider.data.payment.SaveCorporateAccountResponse
import tormevan.rider.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.rider.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.rider.data.payment.StripeChargeResponse
import tormevan.rider.data.payment.WalletResponse

interface PaymentApi {

    /**
     * Body-based endpoints leave the encoding of the request object to the converter configured on
     * the Retrofit instance.
     */
    @Headers("Accept: application/json")
    @POST("user/corporate/accounts")
    suspend fun listCorporateAccounts(@Body body: CorporateAccountsBody): CorporateAccountsResponse

    /**
     * This is the only GET endpoint. The flow argument is appended as the flow query parameter, so
     * flow "x" requests user/topup/options?flow=x.
     */
    @GET("user/topup/options")
    @Headers("Accept: application/json")
    suspend fun getTopUpOptions(@Query("flow") flow: String): WalletResponse

    @Headers("Accept: application/json")
    @POST("user/payment/methods/detach")
    suspend fun detachPaymentMethod(@Body body: DeletePaymentMethodBody): DeletePaymentMethodResponse

    /**
     * These three functions all POST to the same path, so the requests differ only by their form
     * fields. payment_intent_id alone confirms, amount plus type creates, and payment_method_id
     * plus amount charges.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/stripe/charge")
    suspend fun confirmPaymentIntent(@Field("payment_intent_id") paymentIntentId: String): ConfirmPaymentIntentResponse

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/stripe/charge")
    suspend fun createPaymentIntent(
        @Field("amount") amount: Long,
        @Field("type") type: String
    ): PaymentIntentResponse

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/stripe/charge")
    suspend fun chargeStripe(
        @Field("payment_method_id") paymentMethodId: String,
        @Field("amount") amount: Long
    ): StripeChargeResponse

    @Headers("Accept: application/json")
    @POST("user/corporate/account/delete")
    suspend fun deleteCorporateAccount(@Body body: DeleteCorporateAccountBody): DeleteCorporateAccountResponse

    @Headers("Accept: application/json")
    @POST("user/corporate/account/save")
    suspend fun saveCorporateAccount(@Body body: SaveCorporateAccountBody): SaveCorporateAccountResponse

    @Headers("Accept: application/json")
    @POST("user/payment/methods")
    suspend fun getPaymentMethods(@Body body: PaymentMethodsBody): PaymentMethodsResponse

    @Headers("Accept: application/json")
    @POST("user/corporate/account")
    suspend fun getCorporateAccount(@Body body: CorporateAccountBody): CorporateAccountResponse

    @Headers("Accept: application/json")
    @POST("user/payment/methods/default")
    suspend fun setDefaultPaymentMethod(@Body body: SetPaymentMethodAsSelectedBody): SetPaymentMethodAsSelectedResponse
}
