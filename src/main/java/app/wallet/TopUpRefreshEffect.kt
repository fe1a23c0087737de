package app.wallet

import app.ui.compose.CoroutineScopeHolder

class TopUpRefreshEffect(private val viewModel: CoroutineScopeHolder) {
    /**
     * The opposite of the hide effects: shows the holder.
     */
    suspend operator fun invoke() {
        viewModel.show()
    }
}
