/*
 * Hides the held modal bottom sheet, suspending until hiding completes.
 */
package app.wallet

import androidx.compose.material.ModalBottomSheetState as CoroutineScopeHolder

class WalletInitEffect(private val viewModel: CoroutineScopeHolder) {
    suspend operator fun invoke() {
        viewModel.hide()
    }
}
