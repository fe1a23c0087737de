package app.wallet

import app.ui.compose.CoroutineScopeHolder

class TopUpLoadEffect(private val viewModel: CoroutineScopeHolder) {
    /**
     * Only hides the holder; suspends only as long as hide does.
     */
    suspend operator fun invoke() {
        viewModel.hide()
    }
}
