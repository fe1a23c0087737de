/* Stand-in for the card payment SDK's parameters of a new payment method (com.stripe.android.model.PaymentMethodCreateParams). */
package com.stripe.android.model

data class PaymentMethodCreateParams(
    val type: PaymentMethod.Type,
    val card: Any? = null,
    val ideal: Ideal? = null,
    val fpx: Any? = null,
    val sepaDebit: Any? = null,
    val auBecsDebit: Any? = null,
    val bacsDebit: Any? = null,
    val billingDetails: PaymentMethod.BillingDetails? = null,
    val metadata: Map<String, String>? = null,
) {
    /** The rider's bank for an iDEAL payment. */
    data class Ideal(val bank: String?)

    /**
     * Only Bancontact and iDEAL parameters can be built here; the real class also builds card and
     * other methods' parameters.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun createBancontact(billingDetails: PaymentMethod.BillingDetails, metadata: Map<String, String>? = null) =
            PaymentMethodCreateParams(PaymentMethod.Type.Bancontact, billingDetails = billingDetails, metadata = metadata)

        @JvmStatic
        @JvmOverloads
        fun create(ideal: Ideal, billingDetails: PaymentMethod.BillingDetails? = null, metadata: Map<String, String>? = null) =
            PaymentMethodCreateParams(PaymentMethod.Type.Ideal, ideal = ideal, billingDetails = billingDetails, metadata = metadata)
    }
}
