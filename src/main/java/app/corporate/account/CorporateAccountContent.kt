/*
 * Renders the corporate account form from a loaded response: a top bar, then one outlined text
 * field per input field, the payment method row and a save button, all inside a vertically
 * scrolling column. It keeps only view state: each field's text, the focus requesters and the
 * scroll position. Every edit, retry, method pick and save goes out through the caller's
 * callbacks. The button's enabled and loading state come in from the caller, and a placeholder
 * fills the column until the response arrives.
 */
package app.corporate.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import tormevan.rider.data.payment.CorporateAccountResponse
import tormevan.rider.data.payment.CorporatePaymentMethod
import tormevan.rider.data.payment.InputField
import androidx.compose.material3.OutlinedTextField
import app.ui.corporateaccount.ScrollDivider
import app.ui.compose2.ComposeActionRow
import app.corporate.account.PlaceholderRouteContent
import app.corporate.account.StyledButton
import app.functional.StringProvider
import app.corporate.account.ButtonBottomPadding

@Composable
fun CorporateAccountContent(
    strings: StringProvider,
    onBack: () -> Unit,
    corporateAccountId: Int?,
    accountResponse: CorporateAccountResponse?,
    onFieldChanged: (InputField, String) -> Unit,
    onRetry: () -> Unit,
    isSaveEnabled: Boolean,
    isLoading: Boolean,
    onMethodSelected: () -> Unit,
    selectedMethod: CorporatePaymentMethod?,
    onSave: () -> Unit
) {
Column {
ComposeActionRow(
title = strings.get("corporate.account.title"),
onBack = onBack,
showDivider = false,
actions = {
if (corporateAccountId != null) {
// The refresh action appears only when corporateAccountId is not null.
IconButton(onClick = onRetry) {
Icon(Icons.Default.Refresh, contentDescription = null)
}
}
}
)

Box {
val scrollState = rememberScrollState()
Column(
modifier = Modifier
.fillMaxSize()
.imePadding()
.verticalScroll(scrollState)
.navigationBarsPadding(),
horizontalAlignment = Alignment.CenterHorizontally
) {
if (accountResponse == null) {
PlaceholderRouteContent()
} else {
val data = accountResponse
val focusManager = LocalFocusManager.current
Spacer(modifier = Modifier.height(10.dp))
// Keyed on the field count, so the list is rebuilt whenever the count changes and
// focusRequesters[index] exists for every field drawn below.
val focusRequesters = remember(data.inputFields.size) {
List(data.inputFields.size) { FocusRequester() }
}

data.inputFields.forEachIndexed { index, field ->
var textValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
// The saved text starts from the server value, or from an empty string when that value is null,
// and it is read only once per slot. Later emissions therefore do not overwrite what the user has
// typed.
mutableStateOf(TextFieldValue(field.value ?: ""))
}

// Every field before the last gets the Next action, which moves focus to index + 1. The last field
// gets Done, which clears focus, so index + 1 is only used where it exists. With three fields,
// indexes 0 and 1 show Next and index 2 shows Done.
OutlinedTextField(
value = textValue,
onValueChange = { newValue ->
textValue = newValue
onFieldChanged(field, newValue.text)
},
modifier = Modifier
.focusRequester(focusRequesters[index])
.fillMaxWidth()
.padding(start = 24.dp, top = 18.dp, end = 24.dp),
label = { Text(field.label) },
keyboardOptions = KeyboardOptions(
imeAction = if (index < data.inputFields.size - 1) ImeAction.Next else ImeAction.Done
),
keyboardActions = KeyboardActions(
onDone = { focusManager.clearFocus() },
onNext = { focusRequesters[index + 1].requestFocus() }
)
)
}

CorporatePaymentMethodRow(strings, selectedMethod, onMethodSelected)

Spacer(modifier = Modifier.weight(1f))

StyledButton(
label = strings.get("profile.save"),
onClick = onSave,
modifier = Modifier
.fillMaxWidth()
.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = ButtonBottomPadding),
enabled = isSaveEnabled,
isLoading = isLoading
)
}
}
// The divider shows once the column has been scrolled down from the top.
ScrollDivider(scrollState.canScrollBackward)
}
}
}
