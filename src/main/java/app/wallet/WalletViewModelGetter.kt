/*
 * Reads a view-model value selected by kind. Kind 2 instead resets the action to None in a mutable
 * snapshot, and unknown kinds return the repository state.
 */
package app.wallet

import androidx.compose.runtime.snapshots.Snapshot

internal class WalletViewModelGetter(
    private val viewModel: WalletViewModel,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> viewModel.action;
            1 -> viewModel.selectedTopUpIndex;
            2 -> {
                Snapshot.withMutableSnapshot { viewModel.updateAction(WalletOperation.None) };
            }
            3 -> viewModel.savedPayRequiredAmount;
            else -> viewModel.cardRepository.state;
        }
    }
}
