package app.payment3

import androidx.compose.runtime.snapshots.Snapshot
import app.savecard.SaveCardCostResult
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
            // The cast throws if fromJson yields null, so selectedAddPaymentMethod must hold a valid
            // AddPaymentMethod.
            val addPayment = Moshi.Builder().build()
                .adapter(AddPaymentMethod::class.java)
                .fromJson(viewModel.selectedAddPaymentMethod) as AddPaymentMethod
            if (addPayment.action == "ADD_CARD") {
                // Marks the card as being added and pays the saving cost with a new card in the
                // card payment SDK (see PaymentMethodViewModel.addCard).
                viewModel.addCard(addPayment.amount)
            } else {
                // Any action other than ADD_CARD sends a session event instead of starting a
                // request.
                viewModel.viewModelScope.launch { SendSessionLambda(viewModel, event)(this) }
            }
        }
        return true
    }
}
