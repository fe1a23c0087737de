/*
 * Composable for typing a code by hand. Both view-model flows are collected with the lifecycle, so
 * collection pauses while the screen is stopped. Typing goes to onCodeChange, and both the
 * keyboard's Done and the button call onContinueClick.
 */
package codeinputui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lifecycle.ui.buttonLabel
import feature.codeinput.CodeInputViewModel

/**
 * The sheet of the scan graph where the rider types the vehicle's code instead of scanning it
 * (codeInputRoute): the code field and continue, which hands the code on like a scanned one.
 * [viewModel] null takes the route's own view model.
 */
@Composable
internal fun CodeInputScreen(viewModel: CodeInputViewModel?) {
    // Passing a model lets a caller share one instance. Otherwise hiltViewModel scopes a new one
    // to the current back-stack entry.
    val model = viewModel ?: hiltViewModel<CodeInputViewModel>()
    // Labels are read through buttonLabel from the strings the navigator emits, so they redraw
    // whenever those strings change.
    val strings by model.navigator.observeStrings().collectAsStateWithLifecycle()
    val code by model.code.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(text = buttonLabel(strings, "scan.code.title"))
        // Characters capitalization only asks the keyboard for upper case; the field keeps
        // whatever is typed.
        OutlinedTextField(
            value = code,
            onValueChange = model::onCodeChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { model.onContinueClick() }),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        )
        // The button stays off for empty or whitespace-only codes, but the keyboard's Done calls
        // onContinueClick without that check.
        Button(
            onClick = model::onContinueClick,
            enabled = code.isNotBlank(),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        ) {
            Text(text = buttonLabel(strings, "continue.button.text"))
        }
    }
}
