/*
 * Serializable amount, optional payment method id and payment provider, carried together.
 */
package app.savecard

import java.io.Serializable

data class SaveCardCostResult(
    val amount: Long,
    val paymentMethodId: String?,
    val paymentProvider: String
) : Serializable
