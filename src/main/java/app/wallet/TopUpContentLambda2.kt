/*
 * Renders the top-up sheet inside a column, reading the current value of each shared state holder
 * on every composition and passing them, with the view model's click handlers, to TopUpSheet.
 */
package app.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.compose.CoroutineScopeHolder
import app.ui.compose.ScopeLaunchAction
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.payment.WalletResponse
import topup.TopUpComposables

class TopUpContentLambda2(
    private val controller: WalletViewModel,
    private val topUpState: MutableState<StringProvider>,
    private val topUpStatus: MutableState<MapController>,
    private val walletState: MutableState<WalletResponse?>,
    private val balanceState: MutableState<Int>,
    private val scope: CoroutineScope,
    private val host: CoroutineScopeHolder,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The busy flag is true only while the status equals TopUpInProgress, and a null wallet
        // response yields an empty option list.
        TopUpComposables.TopUpSheet(
            topUpState.value,
            topUpStatus.value == MapController.TopUpInProgress,
            controller::onTopUpAddBalanceClick,
            walletState.value?.topUpOptions ?: emptyList(),
            balanceState.value,
            controller::onTopUpOptionClick,
            ScopeLaunchAction(scope, host, 4),
        )
    }
}
