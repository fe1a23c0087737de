/*
 * After 500 ms, sets the action to AutoTopUpInProgress in a mutable snapshot.
 */
package app.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.delay

suspend fun WalletViewModel.delayedAutoTopUpReset() {
    delay(500)
    Snapshot.withMutableSnapshot {
        setAction(PaymentState.AutoTopUpInProgress)
    }
}
