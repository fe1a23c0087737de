package app.corporate.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * The corporate account form (corporateAccountRoute) on its view model: the fields the server asks
 * for, the card that pays (chosen in the payment methods), save, and for an existing account its
 * removal (the title bar's action). Without a [viewModel] the screen takes the graph's one.
 */
@Composable
fun CorporateAccountScreen(viewModel: CorporateAccountViewModel? = null) {
    val model = viewModel ?: hiltViewModel<CorporateAccountViewModel>()
    val strings by model.repository.stringsFlow().collectAsStateWithLifecycle()
    val account by model.accountResponse.collectAsStateWithLifecycle()
    val method by model.uiState.collectAsStateWithLifecycle()
    val saveEnabled by model.saveEnabled.collectAsStateWithLifecycle()
    val saving by model.isSavingState.collectAsStateWithLifecycle()
    val chosen = method as? tormevan.rider.data.payment.CorporatePaymentMethod
    // the card chosen in the payment methods comes back as PaymentMethodSelectedResult
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(model, block = PaymentMethodSelectedAction(model, null) as suspend CoroutineScope.() -> Unit)
    CorporateAccountContent(
        strings = strings,
        onBack = model::onBack,
        corporateAccountId = model.args.corporateAccountId,
        accountResponse = account,
        onFieldChanged = { field, text ->
            model.inputValues[field.key] = text
            model.updateSaveEnabled(chosen ?: CorporateAccountViewModel.EmptyPaymentMethod)
        },
        onRetry = model::openDelete,
        isSaveEnabled = saveEnabled,
        isLoading = saving,
        onMethodSelected = model::openPaymentMethods,
        selectedMethod = chosen?.takeIf { it != CorporateAccountViewModel.EmptyPaymentMethod },
        onSave = model::save,
    )
}
