/*
 * Checks the request and reply bodies of the payment calls as the app's own Moshi writes and reads
 * them. Each test writes a request body and compares the exact JSON text, so both the key names
 * and the key order are fixed. It then reads a literal reply and checks its fields and the
 * defaults filled in for absent keys. One failing read per reply type shows that a required key or
 * a non-null property is enforced.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tormevan.rider.data.appMoshi

/** The bodies of the payment calls (methods, default method, wallet), through the app's Moshi. */
class PaymentBodiesJsonTest {
    /**
     * The app's Moshi, so every adapter the app registers takes part in these reads and writes.
     */
    private val moshi = appMoshi()

    @Test
    fun paymentMethodsAreAskedPerFlowAndListedWithTheSelectedOne() {
        // select_corporate was never passed, yet it is written as false, so default values appear
        // in the output.
        assertEquals("""{"flow":"TAXI","amount":1500,"select_corporate":false}""",
            moshi.adapter(PaymentMethodsBody::class.java).toJson(PaymentMethodsBody("TAXI", amount = 1500)))

        val reply = moshi.adapter(PaymentMethodsResponse::class.java).fromJson(
            """{"payment_methods":[{"id":"pm_1","title":"Visa 4242","is_editable":true,"payment_provider":"STRIPE"}],
            "selected_payment_method_id":"pm_1","merchant_name":"Rides","payment_country_code":"LV",
            "payment_currency_code":"EUR","selected_payment_method":{"title":"Visa 4242","action":"SELECT",
            "payment_method_id":"pm_1"}}""")!!
        assertEquals(listOf("pm_1"), reply.paymentMethods.map { it.id })
        assertEquals("pm_1", reply.selectedPaymentMethod.paymentMethodId)
        // The reply has no Stripe key, so stripePublicKey defaults to "".
        assertEquals("", reply.stripePublicKey)
        // addPaymentMethods is absent and becomes an empty list, not null.
        assertEquals(emptyList<AddPaymentMethod>(), reply.addPaymentMethods)
    }

    @Test
    fun choosingTheDefaultMethodSendsItsIdAndFlow() {
        // The two positional arguments are written as payment_method_id and then flow.
        assertEquals("""{"payment_method_id":"pm_2","flow":"SHARING"}""",
            moshi.adapter(SetPaymentMethodAsSelectedBody::class.java)
                .toJson(SetPaymentMethodAsSelectedBody("pm_2", "SHARING")))
        val reply = moshi.adapter(SetPaymentMethodAsSelectedResponse::class.java)
            .fromJson("""{"status":1,"selected_payment_method":{"title":"Wallet","action":"TOP_UP"}}""")!!
        assertEquals("Wallet", reply.selectedPaymentMethod.title)
        assertThrows(JsonDataException::class.java) {
            // A null status is rejected because the property is non-null.
            moshi.adapter(SetPaymentMethodAsSelectedResponse::class.java).fromJson("""{"status":null}""")
        }
    }

    @Test
    fun walletTopUpOptionsKeepTheirDefaultsAndSurviveARoundTrip() {
        val adapter = moshi.adapter(WalletResponse::class.java)
        val wallet = adapter.fromJson("""{"options":[{"price":"10 EUR","value":10,"payment_currency_code":"EUR",
            "payment_country_code":"LV"}],"default_option":0,"merchant_name":"Rides"}""")!!
        // paymentProvider, isTopUpFlowEnabled and isSaveCardRequiredToEnterPromoCode are all
        // absent and take the defaults "STRIPE", true and true.
        assertEquals("STRIPE", wallet.paymentProvider)
        assertEquals(true, wallet.isTopUpFlowEnabled)
        assertEquals(true, wallet.isSaveCardRequiredToEnterPromoCode)
        assertEquals(10, wallet.topUpOptions[0].value)
        // The defaults survive the round trip, so writing and then reading gives an equal
        // WalletResponse.
        assertEquals(wallet, adapter.fromJson(adapter.toJson(wallet)))
        // An options list alone fails, because at least one of the other keys, such as
        // default_option or merchant_name, is required.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"options":[]}""") }
    }
}
