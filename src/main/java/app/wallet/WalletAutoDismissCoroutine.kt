/*
 * Waits five seconds after a failure, then relaunches the view model in the given scope and
 * returns true.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class WalletAutoDismissCoroutine(
    private val viewModel: WalletViewModel,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(cause: Throwable): Boolean {
        delay(5000L);
        viewModel.relaunch(scope);
        return true;
    }
}
