/* Stand-in for the card payment SDK's payment method model (com.stripe.android.model.PaymentMethod). */
package com.stripe.android.model

data class PaymentMethod(
    val id: String?,
    val type: Type?,
    val billingDetails: BillingDetails? = null,
) {
    /**
     * Only five of the SDK's many payment method types exist in this stub.
     */
    enum class Type(val code: String) {
        Card("card"),
        Ideal("ideal"),
        Bancontact("bancontact"),
        SepaDebit("sepa_debit"),
        USBankAccount("us_bank_account"),
    }

    data class BillingDetails(
        val address: Address? = null,
        val email: String? = null,
        val name: String? = null,
        val phone: String? = null,
    )
}

/* A billing address (com.stripe.android.model.Address). */
data class Address(
    val city: String? = null,
    val country: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val postalCode: String? = null,
    val state: String? = null,
)
