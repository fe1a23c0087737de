/*
 * Only the success result code clears the action to PaymentState.None and returns true; any other
 * code returns false and changes nothing.
 */
package app.wallet

import androidx.compose.runtime.snapshots.Snapshot
import api.ApiErrorResult

private suspend fun WalletViewModel.paymentResultHandler(result: ApiErrorResult): Boolean {
    if (result.code != "paymentMethodSuccessResultCode") return false

    Snapshot.withMutableSnapshot {
        setAction(PaymentState.None)
    }
    return true
}
