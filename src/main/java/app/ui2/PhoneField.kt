/*
 * Renders a single-line phone number text field whose text, label, placeholder, error, formatting
 * and clear-focus flag all come from state flows on a ResolvedLocale. Typed edits and autofilled
 * numbers both go back through value.onValueChange, and each focus change is reported to
 * value.onFocusChanged. By default the leading icon is the country code picker built by
 * PhoneNumberPrefix. Focus can be requested once when the field first appears, and it can be
 * dropped when the locale raises its clear-focus flag while this field holds focus.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import components.autofill
import ui.dropdown.CountryCodePicker
import ui.dropdown.ResolvedLocale
import ui.dropdown.phoneFieldColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhoneNumberField(
    enabled: Boolean,
    value: ResolvedLocale,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit = { PhoneNumberPrefix(value, enabled) },
    requestFocusOnStart: Boolean = false,
    clearFocusOnRequest: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    trailingIcon: (@Composable () -> Unit)? = null,
    imeAction: ImeAction,
) {
    // This scope lets the non-suspending focus callback launch the suspending bringIntoView call.
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusManager = LocalFocusManager.current
    // Each collectAsState below recomposes the field whenever its flow emits a new value.
    val text by value.text.collectAsState()
    val clearFocusRequested by value.clearFocusRequested.collectAsState()
    val error by value.error.collectAsState()
    val label by value.label.collectAsState()
    val placeholder by value.placeholder.collectAsState()
    val visualTransformation by value.visualTransformation.collectAsState()
    // A non-null error switches the field to the error colour set.
    val colors = phoneFieldColors(error != null)
    // hasFocus survives configuration changes. The clear-focus effect reads it so that focus is
    // only cleared while this field actually holds it.
    val hasFocus = rememberSaveable { mutableStateOf(false) }

    if (clearFocusOnRequest) {
        // The effect is keyed on the flag, so it runs again each time the flag changes value. A
        // flag that stays true does not trigger a second clear.
        LaunchedEffect(clearFocusRequested) {
            if (clearFocusRequested && hasFocus.value) {
                focusManager.clearFocus()
            }
        }
    }

    TextField(
        value = text,
        onValueChange = value::onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            .focusRequester(focusRequester)
            .autofill(listOf(AutofillType.PhoneNumberNational), value::onValueChange)
            .onFocusEvent {
                // Each time the field becomes focused, it is scrolled into view inside its
                // scrolling parent.
                if (it.isFocused) {
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
            .onFocusChanged {
                // The local flag is updated before the locale is told, so the clear-focus effect
                // sees the current state.
                hasFocus.value = it.isFocused
                value.onFocusChanged(it.isFocused)
            }
            .testTag("PhoneNumberTextField"),
        enabled = enabled,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = imeAction),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
        ),
        singleLine = true,
        colors = colors,
    )

    // Keyed on Unit, this runs only when the field enters composition, not on recomposition.
    // Effects run after the composition is applied, so the focusRequester modifier is already
    // attached when focus is requested.
    if (requestFocusOnStart) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * This is the default leading icon: the locale's country picker, padded 16dp on the start side and
 * 8dp on the end side.
 */
@Composable
fun PhoneNumberPrefix(value: ResolvedLocale, enabled: Boolean) {
    CountryCodePicker(value.countryPicker, enabled, Modifier.padding(start = 16.dp, end = 8.dp))
}
