/*
 * A payment collection event that carries the collected payment method as AlertData.
 */
package app.payments2

import app.payment.model.AlertData

data class PaymentMethodCollected(
        val paymentMethod: AlertData,
    ) : PaymentCollectionEvent()
