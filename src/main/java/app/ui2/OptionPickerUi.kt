/*
 * Provides a search field composable and a function that builds the ordered list of payment
 * options and finds the selected one. OptionPicker is fully controlled: it shows whatever text the
 * caller passes as label and forwards every edit to optionStateCallback. While that text is
 * non-empty it also shows a clear button that runs startLambda. buildOptionItems places Base
 * first, then the optional highlight entries, then one Item per alert config, and returns them
 * together with the index of the entry matching the current selection, or -1 when none matches.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.common.ImageButton
import app.payments2.MandateData
import app.payments2.MandateItem
import app.payments2.PaymentContextHolder
import app.payments2.PaymentOptionsState
import app.selection.PaymentSelection
import app.tormevan.theme.Palette
import app.ui.corporateaccount.AlertData

@Composable
fun OptionPicker(
    modifier: Modifier,
    label: String,
    shortHint: String,
    optionStateCallback: (String) -> Unit,
    startLambda: () -> Unit,
    hintModifier: Boolean = false,
) {
    // The clip comes before the background, so the rectangular fill is cut to the 12dp rounded
    // corners; the row height is fixed at 44dp.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .height(44.dp)
            .fillMaxWidth()
            .background(Palette.SearchBackground, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painterResource(R.drawable.ic_search),
            null,
            modifier = Modifier.padding(start = 10.dp)
        )
        // weight(1f) gives the text area whatever width is left after the search icon and the
        // optional clear button.
        Box(
            Modifier
                .weight(1f)
                .padding(start = 4.dp, end = 10.dp)
        ) {
            val isLabelEmpty = label.isEmpty()
            // The Box stacks its children, so this hint sits beneath the text field and acts as a
            // placeholder only while label is empty.
            if (isLabelEmpty) {
                Text(
                    shortHint,
                    color = Palette.Hint,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
            val focusRequester = FocusRequester()
            val focusManager = LocalFocusManager.current
            val focusModifier = Modifier
                .fillMaxWidth(1.0f)
                .focusRequester(focusRequester)
            // onValueChange only forwards the edit, so new text appears only once the caller
            // passes the updated label back in. The search key on the keyboard just clears focus,
            // which hides the keyboard; no search runs here.
            BasicTextField(
                value = label,
                onValueChange = { optionStateCallback(it) },
                modifier = focusModifier,
                textStyle = MaterialTheme.typography.body1.copy(
                    color = Palette.TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search,
                ),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                singleLine = true,
            )
            // The effect is keyed on hintModifier, so it runs on first composition and again
            // whenever the flag changes. It requests focus only when the flag is true, and setting
            // it back to false does not remove focus.
            LaunchedEffect(hintModifier) {
                if (hintModifier) focusRequester.requestFocus()
            }
        }
        // The clear button appears only while there is text; what clearing does is left entirely
        // to startLambda.
        if (label.isNotEmpty()) {
            ImageButton(
                onClick = startLambda,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .height(44.dp)
                    .width(38.dp),
                painter = painterResource(R.drawable.ic_close),
                backgroundColor = Palette.Accent,
                alpha = 0.35f,
                contentPadding = PaddingValues(start = 11.dp, end = 11.dp),
            )
        }
    }
}

/**
 * valueProvider turns each alert config's type value, which may be null, into the string stored in
 * that option's PaymentContextHolder.
 */
fun buildOptionItems(
    alertConfigs: List<AlertData>,
    showHighlightA: Boolean,
    showHighlightB: Boolean,
    selectedKey: PaymentSelection?,
    valueProvider: (String?) -> String,
    isDefaultRebill: Boolean,
    isExpress: Boolean,
): PaymentOptionsState {
    // listOfNotNull drops the disabled highlights, so the order is always Base, HighlightA,
    // HighlightB. For example, with showHighlightA false, showHighlightB true and two configs, the
    // list is [Base, HighlightB, Item, Item].
    val customHighlight = if (showHighlightA) MandateData.HighlightA else null
    val optionalAlertOverride = if (showHighlightB) MandateData.HighlightB else null

    val baseItems = listOfNotNull<MandateItem>(
        MandateData.Base,
        customHighlight,
        optionalAlertOverride
    )

    val wasteWeights = alertConfigs.map {
        MandateData.Item(
            PaymentContextHolder(
                valueProvider(it.type?.value),
                it,
                isDefaultRebill,
                isExpress
            )
        )
    }

    val items: List<MandateItem> = baseItems + wasteWeights

    // Both highlight selections match by entry type alone. An Item selection matches the first
    // Item whose context.verificationData equals its own, so the first duplicate wins. A null
    // selection, any other selection kind or no match gives -1.
    val selectedIndex = if (selectedKey == null) {
        -1
    } else {
        items.indexOfFirst { e ->
            when (selectedKey) {
                is PaymentSelection.HighlightA -> e is MandateData.HighlightA
                is PaymentSelection.HighlightB -> e is MandateData.HighlightB
                is PaymentSelection.Item ->
                    e is MandateData.Item && selectedKey.context.verificationData == e.context.verificationData
                else -> false
            }
        }
    }

    return PaymentOptionsState(items, selectedIndex)
}
