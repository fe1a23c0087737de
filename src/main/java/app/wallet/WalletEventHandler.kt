/*
 * Handles two kinds of callback. Kind 0 treats its argument as a coroutine context and launches
 * the refresh coroutine in a new scope. Any other kind takes a view state, navigates to promo if
 * needed, resets the action to None and returns the state without its payment dialog.
 */
package app.wallet

import androidx.compose.runtime.snapshots.Snapshot
import app.destinations.PromoDestination
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WalletEventHandler(
    private val viewModel: WalletViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        if (kind == 0) {
            CoroutineScope(p1 as CoroutineContext).launch { WalletRefreshCoroutine(viewModel)() };
            return Unit;
        }
        val state = p1 as WalletViewState;
        // The action must be read before it is reset below; otherwise promo navigation would never
        // happen.
        if (viewModel.action == WalletOperation.PromoAddCard) {
            viewModel.navigator.navigate(PromoDestination);
        }
        Snapshot.withMutableSnapshot { viewModel.updateAction(WalletOperation.None) };
        return state.copy(paymentSuccessDialog = null);
    }
}
