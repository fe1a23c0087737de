package app.savecard

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The dialog of saveCardCostRoute (the Kotlin form of camera hub's decompiled
 * SaveCardDialogScreen.saveCardDialog): what saving a card costs, put into the localized description.
 * "alert.save.card.cost.submit" agrees (openSaveCardCost), "close.button" or leaving dismisses.
 * Without a [viewModel] the screen takes the graph's one for its back stack entry.
 */
@Composable
fun SaveCardCostDialog(viewModel: SaveCardCostViewModel? = null) {
    val model = viewModel ?: hiltViewModel<SaveCardCostViewModel>()
    val strings by model.navigator.strings().collectAsStateWithLifecycle()
    val description = strings.get("alert.save.card.cost.description")
    AlertDialog(
        onDismissRequest = model::dismiss,
        title = { Text("\uD83D\uDCB3 " + strings.get("alert.save.card.cost.title")) },
        text = { Text(runCatching { String.format(description, model.args.amountFormatted) }.getOrDefault(description)) },
        confirmButton = { TextButton(onClick = model::openSaveCardCost) { Text(strings.get("alert.save.card.cost.submit")) } },
        dismissButton = { TextButton(onClick = model::dismiss) { Text(strings.get("close.button")) } },
    )
}
