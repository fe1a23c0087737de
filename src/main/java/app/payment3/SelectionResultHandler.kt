package app.payment3

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.payment2.Steps
import com.squareup.moshi.Moshi
import kotlin.coroutines.Continuation
import payment.FetchIdealLambda
import payment.IdealPaymentHandler
import tormevan.rider.data.payment.AddPaymentMethod
import tormevan.rider.data.payment.PaymentIntentResponse
import tormevan.rider.data.payment.SelectionDialogItem

/**
 * The rider chose an option of an add method's selection dialog (selectionRoute's result, e.g. the
 * bank of an iDEAL payment): the method's amount is paid with it through the card payment SDK
 * (payment.IdealPaymentHandler).
 */
class SelectionResultHandler(
    private val viewModel: PaymentMethodViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(result: Any?): Any? {
        val bank = (result as SelectionDialogItem).id
        val method = Moshi.Builder().build().adapter(AddPaymentMethod::class.java).fromJson(viewModel.selectedAddPaymentMethod)
            ?: return false
        // the iDEAL payment runs, as Bancontact's: its success or failure is matched to it (navigateAfterPayment, onStripePaymentResultError)
        Snapshot.withMutableSnapshot { viewModel.setAddPaymentMethodAction(PaymentMethodViewModel.inProgressKey("ADD_IDEAL")) }
        val pay: suspend (Any?) -> Any? = { response -> IdealPaymentHandler(viewModel.messaging, viewModel.logger, bank).handle(response as PaymentIntentResponse?) }
        DispatchAdapter.launchWithDefaults(viewModel.analytics, viewModel.viewModelScope, null,
            FetchIdealLambda(viewModel.messaging, method.amount)::invoke, pay,
            Steps.failure(PaymentErrorHandler(viewModel, null)), null, 34)
        return true
    }
}
