/*
 * Draws the join-fleet dialog from two flows of JoinFleetViewModel: the access-code field and the
 * loading flag. Each keystroke writes a fresh field back to the model, Join hands control to
 * launchJobs, and Cancel pops the route, so the dialog itself keeps no state.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation3.CompositionLocals
import app.navigation3.PopBackStackUpToCommand
import app.ui.fields.InputErrorField
import app.ui.routes.JoinFleetViewModel

/**
 * The dialog to join a private fleet with its access code (joinFleetRoute): the code field shows
 * the server's error for it until the code is changed; Join sends it (JoinFleetViewModel.launchJobs),
 * which on success closes this dialog and shows the server's message; Cancel closes it.
 */
@Composable
fun DismissDialogContent(viewModel: JoinFleetViewModel?) {
    // A model passed in is used as is; only null falls back to the Hilt view model of the current
    // back stack entry.
    val model = viewModel ?: hiltViewModel<JoinFleetViewModel>()
    val strings = CompositionLocals.LocalStringProvider.current
    // Both flows are collected as Compose state, so every emission recomposes the dialog.
    val field by model.state.collectAsState()
    val loading by model.isLoading.collectAsState()
    Surface(shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(24.dp)) {
            Text(strings.getString("fleet.join.with.code"), style = MaterialTheme.typography.titleMedium)
            // Typing stores a new InputErrorField holding just the text, so its error becomes null
            // and the red state clears on the first edit; the write runs inside a mutable snapshot
            // and is applied as one change.
            OutlinedTextField(
                value = field.text,
                onValueChange = { text -> Snapshot.withMutableSnapshot { model._accessCodeField = InputErrorField(text) } },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                label = { Text(strings.getString("fleet.join.code.placeholder")) },
                isError = field.error != null,
                supportingText = field.error?.let { error -> { Text(error) } },
                singleLine = true,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Pops up to and including the join route, closing the dialog without handing back
                // a result.
                TextButton(onClick = { model.navigator.navigate(PopBackStackUpToCommand("joinFleetRoute/{argumentPlaceholder}", true)) }) {
                    Text(strings.getString("prompt_cancel"))
                }
                // Join stays off while loading is true and while the code is blank, for example "
                // ", so a second tap cannot start another request.
                TextButton(onClick = model::launchJobs, enabled = !loading && field.text.isNotBlank()) {
                    Text(strings.getString("fleet.join"))
                }
            }
        }
    }
}
