/*
 * A serializable payment-method id and title, compared by value.
 */
package app.payment3

import java.io.Serializable

data class PaymentMethodSelectedResult(
    val id: String,
    val title: String,
) : Serializable
