package fundsscreen

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.insufficientfunds.InsufficientFundsViewModel

/**
 * The dialog of insufficientFundsRoute: the balance does not cover the ride. Adding balance tops the
 * missing amount up (InsufficientFundsViewModel.onTopUpClick); cancelling or leaving closes it.
 * Without a [viewModel] the screen takes the graph's one for its back stack entry.
 */
@Composable
fun InsufficientFundsScreen(viewModel: InsufficientFundsViewModel? = null) {
    val model = viewModel ?: hiltViewModel<InsufficientFundsViewModel>()
    val strings by model.localizationManager.stringsFlow().collectAsStateWithLifecycle()
    AlertDialog(
        onDismissRequest = model::onDismiss,
        text = { Text(strings.get("add.balance.to.ride")) },
        confirmButton = { TextButton(onClick = model::onTopUpClick) { Text(strings.get("wallet.add.balance")) } },
        dismissButton = { TextButton(onClick = model::onDismiss) { Text(strings.get("general.cancel")) } },
    )
}
