/*
 * Shows the held modal bottom sheet, suspending until showing finishes.
 */
package app.wallet

import androidx.compose.material.ModalBottomSheetState as CoroutineScopeHolder

class TopUpRefreshEffect(private val viewModel: CoroutineScopeHolder) {
    suspend operator fun invoke() {
        viewModel.show()
    }
}
