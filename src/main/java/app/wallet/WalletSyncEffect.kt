package app.wallet

import app.ui.compose.CoroutineScopeHolder

class WalletSyncEffect(private val viewModel: CoroutineScopeHolder) {
    /**
     * Only hides the holder.
     */
    suspend operator fun invoke() {
        viewModel.hide()
    }
}
