package app.wallet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.functional.NullaryFunction
import kotlinx.coroutines.launch

/**
 * The wallet (walletRoute) on its view model, drawn by the first commit's [WalletContent]: the
 * balance (red while the rider owes), "wallet.pay.debt", "wallet.add.balance" (opens the sheet of
 * top-up options, [TopUpContent], whose button tops up with the chosen one), "wallet.manage.cards"
 * (the payment methods, or the add-card prompt without a card), "wallet.open.promo", auto top-up,
 * and the success dialog after a settled payment. Without a [viewModel] the screen takes the
 * graph's one for its back stack entry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletScreen(viewModel: WalletViewModel? = null) {
    val model = viewModel ?: hiltViewModel<WalletViewModel>()
    val strings by model.strings.collectAsStateWithLifecycle()
    val wallet by model.wallet.collectAsStateWithLifecycle()
    val chosen by model.topUpIndex.collectAsStateWithLifecycle()
    val state by model.stateSource.collectAsStateWithLifecycle()
    val debt by model.debt.collectAsStateWithLifecycle()
    val action by model.action.collectAsStateWithLifecycle()
    val user by model.user.collectAsStateWithLifecycle()
    val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    LaunchedEffect(model) { model.observeResults(this) }
    ModalBottomSheetLayout(
        sheetState = sheet,
        sheetContent = {
            TopUpContent(
                strings, chosen, wallet?.topUpOptions.orEmpty(),
                NullaryFunction { scope.launch { sheet.hide() }; model.topUp() },
                loading = action == PaymentState.TopUp, selectTopUpOption = model::selectTopUpOption,
            )
        },
    ) {
        Surface(Modifier.fillMaxSize().systemBarsPadding()) {
            val response = wallet
            WalletContent(
                stringResources = strings,
                navigationIcon = model::onBack,
                mode = if (response == null) 0 else 1,
                balance = debt,
                balanceText = user?.balanceAmount,
                subtitle = null,
                showAddBalance = response?.isTopUpFlowEnabled ?: false,
                serviceType = model.args.controlFlow,
                operation = action,
                debtAction = model::onPayDebtClick,
                // the sheet opens with the server's default option chosen (it counts from 1); a default
                // outside the options chooses the first
                addBalanceAction = { response?.let { model.selectTopUpOption(it.defaultOption?.minus(1)?.takeIf { i -> i in it.topUpOptions.indices } ?: 0) }; scope.launch { sheet.show() } },
                showManageCards = !response?.selectedPaymentMethodInfo.isNullOrEmpty(),
                manageCardsAction = model::onManageCardsClick,
                addCardAction = model::onAddCardClick,
                promoAction = model::onAddPromoCodeClick,
                autoTopUpEnabled = response?.let { state.autoTopUp ?: it.isAutoTopUpEnabled },
                onAutoTopUpChanged = { model.setAutoTopUp(it as Boolean) },
                autoTopUpLabel = response?.autoTopUpValue,
                autoTopUpHint = response?.autoTopUpEndValue,
                manageCardsRoute = response?.selectedPaymentMethodInfo,
            ).WalletContent()
        }
    }
    state.paymentSuccessDialog?.let { dialog ->
        AlertDialog(
            onDismissRequest = model::onPaymentSuccessDialogDismissRequest,
            text = { Text(dialog.message) },
            confirmButton = { TextButton(onClick = model::onPaymentSuccessDialogDismissRequest) { Text(strings.get("alert.ok")) } },
        )
    }
}
