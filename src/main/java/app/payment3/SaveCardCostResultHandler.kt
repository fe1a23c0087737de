package app.payment3

import app.savecard.SaveCardCostResult
import kotlin.coroutines.Continuation

/** The rider agreed to the cost of saving a card (saveCardCostRoute's result): the card is added (PaymentSelectionLambda). */
class SaveCardCostResultHandler(
    private val viewModel: PaymentMethodViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(result: Any?): Any? = PaymentSelectionLambda(viewModel)(result as SaveCardCostResult)
}
