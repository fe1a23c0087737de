package app.payment.form

import app.cardscan.model.Amount
import app.payments2.BillingDetails
import app.payments2.DeadKeyState
import app.parcel2.ShippingDetails
import network.eligibility.CbcEligibility

/** Arguments passed to a payment form. */
data class FormArguments(
    val paymentMethodCode: String,
    val cbcEligibility: CbcEligibility,
    val merchantName: String,
    val amount: Amount?,
    val billingDetails: BillingDetails?,
    val shippingDetails: ShippingDetails?,
    val billingDetailsCollectionConfiguration: DeadKeyState
)
