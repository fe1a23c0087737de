/*
 * Runs one view-model action chosen by index. Index 0 returns the current add-payment-method
 * action. Every other index clears that action to an empty string inside a mutable snapshot, so
 * the write is applied as one snapshot when the block ends.
 */
package app.payment3

import androidx.compose.runtime.snapshots.Snapshot

class MutableSnapshotAction(
    val viewModel: PaymentMethodViewModel,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> viewModel.currentAddPaymentMethodAction()
            1 -> Snapshot.withMutableSnapshot { viewModel.setAddPaymentMethodAction("") }
            2 -> Snapshot.withMutableSnapshot { viewModel.setAddPaymentMethodAction("") }
            3 -> Snapshot.withMutableSnapshot { viewModel.setAddPaymentMethodAction("") }
            else -> Snapshot.withMutableSnapshot { viewModel.setAddPaymentMethodAction("") }
        }
    }
}
