package ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.tormevan.corporatedelete.DeleteCorporateAccountViewModel

/**
 * The question of deleteCorporateAccountRoute: removing the corporate account ("delete" ->
 * onPositiveButtonClick, which shows loading until the server answers) or keeping it
 * ("prompt_cancel" or leaving -> onDismissRequest). Without a [viewModel] the screen takes the
 * graph's one for its back stack entry.
 */
@Composable
fun DeleteAccountDialog(viewModel: DeleteCorporateAccountViewModel? = null) {
    val model = viewModel ?: hiltViewModel<DeleteCorporateAccountViewModel>()
    val strings by model.navigator.stringsFlow().collectAsStateWithLifecycle()
    val loading by model.loadingFlow.collectAsStateWithLifecycle()
    AlertDialog(
        onDismissRequest = model::onDismissRequest,
        title = { Text("\uD83D\uDE2E " + strings.get("corporate.account.delete.title")) },
        text = { Text(strings.get("corporate.account.delete.description")) },
        confirmButton = {
            TextButton(onClick = model::onPositiveButtonClick, enabled = loading != true) {
                if (loading == true) CircularProgressIndicator(Modifier.size(16.dp)) else Text(strings.get("delete"))
            }
        },
        dismissButton = { TextButton(onClick = model::onDismissRequest) { Text(strings.get("prompt_cancel")) } },
    )
}
