/*
 * Hides the held modal bottom sheet, suspending until hiding finishes.
 */
package app.wallet

import androidx.compose.material.ModalBottomSheetState as CoroutineScopeHolder

class TopUpLoadEffect(private val viewModel: CoroutineScopeHolder) {
    suspend operator fun invoke() {
        viewModel.hide()
    }
}
