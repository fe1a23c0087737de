/*
 * Builds the wallet payment screen from current state: each composition reads the plan, wallet,
 * user, top-up status and auto top-up holders. It derives display values, using null, false or
 * empty-string defaults when wallet or user data is absent. It then hands these, with the view
 * model's click handlers, to AutoTopUpBackground. The pay-required-amount action is a LambdaBody
 * that wraps the view model, coroutine scope and holder.
 */
package app.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.compose.CoroutineScopeHolder
import app.ride.ui.AutoTopUpComposables
import app.ride.flow.LambdaBody
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.payment.WalletResponse
import tormevan.rider.data.user.User

class WalletPaymentScreenLambda(
    private val controller: WalletViewModel,
    private val planState: MutableState<StringProvider>,
    private val walletState: MutableState<WalletResponse?>,
    private val userState: MutableState<User?>,
    private val topUpStatusState: MutableState<MapController>,
    private val scope: CoroutineScope,
    private val viewModel: CoroutineScopeHolder,
    private val autoTopUpState: MutableState<WalletViewState>,
) {
    @Composable
    operator fun invoke() {
        val plan = planState.value
        // 0: no wallet loaded, 1: Stripe, 2: any other provider, 3: no provider
        val walletPaymentType = walletState.value?.let {
            when (it.paymentProvider) {
                "STRIPE" -> 1
                "NO_PROVIDER" -> 3
                else -> 2
            }
        } ?: 0
        // Debt and both manual-payment values stay null until a user is loaded.
        val debt = userState.value?.debt
        val manualPaymentDialogBalance = userState.value?.totalAmount
        val manualPaymentDialogContentType = userState.value?.totalAmountInfo
        val topUpStatus = topUpStatusState.value
        // A new LambdaBody is created on every recomposition.
        val payRequiredAmount = LambdaBody(controller, scope, viewModel, 13)
        // Read from the view model's args state, not from this lambda's own holders.
        val processY = controller.args.value
        // Without wallet data, the add-amount option is hidden and the wallet-balance flag is
        // false.
        val showAddAmountToCard = walletState.value?.isTopUpFlowEnabled ?: false
        val autoTopUp = autoTopUpState.value.autoTopUp
        // orEmpty turns a missing wallet or label into an empty string, so the labels below are
        // never null.
        val autoTopUpSwitchLabel = walletState.value?.autoTopUpValue.orEmpty()
        val autoTopUpSubTextLabel = walletState.value?.autoTopUpEndValue.orEmpty()
        val autoTopUpWalletBalance = walletState.value?.paymentMethodFlow ?: false
        val autoTopUpSheetTitle = walletState.value?.selectedPaymentMethodInfo.orEmpty()
        AutoTopUpComposables.AutoTopUpBackground(plan, controller::onBackButtonClick, walletPaymentType, debt, manualPaymentDialogBalance, manualPaymentDialogContentType, topUpStatus, controller::onPayDebtClick, payRequiredAmount, controller::onAddEditCardClick, controller::onAddPromoCodeClick, processY, showAddAmountToCard, autoTopUp, controller::onAutoTopUpCheckedChange, autoTopUpSwitchLabel, autoTopUpSubTextLabel, autoTopUpWalletBalance, controller::onPaymentMethodClick, autoTopUpSheetTitle)
    }
}
