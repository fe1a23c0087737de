package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The wallet (walletRoute) on its view model: the top-up options ("wallet.topup.title"; one is
 * chosen), "wallet.add.balance" (tops up with it), the card that pays, auto top-up
 * ("wallet.auto.topup.title") and the success dialog after a settled payment. Without a
 * [viewModel] the screen takes the graph's one for its back stack entry.
 */
@Suppress("DEPRECATION")
@Composable
fun WalletScreen(viewModel: WalletViewModel? = null) {
    val model = viewModel ?: hiltViewModel<WalletViewModel>()
    val strings by model.strings.collectAsStateWithLifecycle()
    val wallet by model.wallet.collectAsStateWithLifecycle()
    val chosen by model.topUpIndex.collectAsStateWithLifecycle()
    val state by model.stateSource.collectAsStateWithLifecycle()
    LaunchedEffect(model) { model.observeResults(this) }
    Surface(Modifier.fillMaxSize().systemBarsPadding()) {
        Column {
            TopAppBar(
                title = { Text(strings.get("wallet.title")) },
                navigationIcon = { IconButton(onClick = model::onBack) { Icon(Icons.Default.ArrowBack, "back") } },
            )
            val response = wallet ?: return@Column
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)) {
                Text(strings.get("wallet.topup.title"), Modifier.padding(top = 16.dp))
                response.topUpOptions.forEachIndexed { index, option ->
                    Row(Modifier.fillMaxWidth().clickable { model.selectTopUpOption(index) }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = chosen == index, onClick = { model.selectTopUpOption(index) })
                        Text(option.price + (option.bonus?.let { " (+$it)" } ?: ""))
                    }
                }
                Button(onClick = model::topUp, enabled = chosen >= 0, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    Text(strings.get("wallet.add.balance"))
                }
                if (response.selectedPaymentMethodInfo.isNotEmpty()) {
                    Text(strings.get("wallet.payment.method") + ": " + response.selectedPaymentMethodInfo)
                }
                Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.get("wallet.auto.topup.title"), Modifier.weight(1f))
                    Switch(checked = state.autoTopUp ?: response.isAutoTopUpEnabled, onCheckedChange = model::setAutoTopUp)
                }
            }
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
