package app.payment3

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import tormevan.rider.data.payment.AddPaymentMethod

internal class PaymentSelectionLambda(private val viewModel: PaymentMethodViewModel) {
    suspend operator fun invoke(event: SaveCardCostResult): Boolean {
        // Non-STRIPE providers are accepted without any action; the method returns true on every
        // path.
        if (event.paymentProvider != "STRIPE") return true
        val paymentMethodId = event.paymentMethodId
        if (paymentMethodId != null) {
            viewModel.selectPaymentMethod(paymentMethodId)
        } else {
            // The cast throws if fromJson yields null, so addPaymentMethodJson must hold a valid
            // AddPaymentMethod.
            val addPayment = Moshi.Builder().build()
                .adapter(AddPaymentMethod::class.java)
                .fromJson(viewModel.addPaymentMethodJson) as AddPaymentMethod
            if (addPayment.action == "ADD_CARD") {
                // The action is set inside a mutable snapshot so Compose observers see the change
                // applied atomically.
                Snapshot.withMutableSnapshot {
                    viewModel.setAddPaymentMethodAction(
                        PaymentMethodViewModel.addCardAction(viewModel.addCardKey())
                    )
                }
                val scope = viewModel.viewModelScope
                val useCase = viewModel.addPaymentMethodUseCase
                (useCase.runner as RequestRunner).launchRequest(
                    scope,
                    AddCardTask(useCase, addPayment.amount, null),
                    AddCardErrorTask(viewModel.logger, null),
                    AddCardFinishTask(useCase, null),
                ) { viewModel.setAddPaymentMethodAction(null) }
            } else {
                // Any action other than ADD_CARD sends a session event instead of starting a
                // request.
                viewModel.viewModelScope.launch { SendSessionLambda(viewModel, event)(this) }
            }
        }
        return true
    }
}
