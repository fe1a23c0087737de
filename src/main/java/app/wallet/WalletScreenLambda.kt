/*
 * Forwards fixed values captured at construction, unchanged, to AutoTopUpContent. It holds no
 * state holders, so its output changes only when a new instance is built.
 */
package app.wallet

import androidx.compose.runtime.Composable
import app.ride.ui.AutoTopUpComposables
import app.pricing.ActionHandler
import app.functional.StringProvider

class WalletScreenLambda(
    private val walletState: StringProvider,
    private val isLoading: Boolean,
    private val onOptionClick: ActionHandler,
    private val showBanner: Boolean,
    private val isEnabled: Boolean,
    private val title: String,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        AutoTopUpComposables.AutoTopUpContent(walletState, isLoading, onOptionClick, showBanner, isEnabled, title, subtitle)
    }
}
