/*
 * Holds the wallet screen's inputs and forwards all twenty of them unchanged to WalletScreen,
 * keeping no logic or state of its own.
 */
package app.wallet

import androidx.compose.runtime.Composable
import app.components.WalletScreen
import app.dispatch.StringProvider

internal class WalletSheetContent(
    private val stringResources: StringProvider,
    private val navigationIcon: () -> Unit,
    private val mode: Int,
    private val balance: Long?,
    private val balanceText: String?,
    private val subtitle: String?,
    private val operation: WalletOperation,
    private val debtAction: () -> Unit,
    private val addBalanceAction: () -> Unit,
    private val manageCardsAction: () -> Unit,
    private val addCardAction: () -> Unit,
    private val serviceType: String?,
    private val showAddBalance: Boolean,
    private val autoTopUpEnabled: Boolean?,
    private val onAutoTopUpChanged: Function1<Any?, Unit>,
    private val autoTopUpLabel: String?,
    private val autoTopUpHint: String?,
    private val showManageCards: Boolean,
    private val promoAction: () -> Unit,
    private val manageCardsRoute: String?,
) {
    @Composable
    fun WalletSheetContent() {
        // Arguments are positional, so they must follow WalletScreen's parameter order. Six of
        // them are () -> Unit lambdas, and several are nullable Strings, so swapping two would
        // still compile and wire the wrong button or text.
        WalletScreen(stringResources, navigationIcon, mode, balance, balanceText, subtitle, operation, debtAction, addBalanceAction, manageCardsAction, addCardAction, serviceType, showAddBalance, autoTopUpEnabled, onAutoTopUpChanged, autoTopUpLabel, autoTopUpHint, showManageCards, promoAction, manageCardsRoute);
    }
}
