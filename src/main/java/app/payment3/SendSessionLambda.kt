/*
 * Builds a PaymentSessionEvent from the event's amount and passes it to send on
 * viewModel.logger.e.
 */
package app.payment3

import app.savecard.SaveCardCostResult
import kotlinx.coroutines.CoroutineScope

internal class SendSessionLambda(
    private val viewModel: PaymentMethodViewModel,
    private val event: SaveCardCostResult
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the amount is taken from the event; its other fields are not used.
        viewModel.logger.e.send(PaymentSessionEvent(event.amount))
    }
}
