/*
 * Draws a one-line search field as a rounded row. The row holds a search icon, the query text with
 * the label behind it while empty, and a clear button while the query has text. The composable
 * keeps no state. Each keystroke goes to onValueChange, and the clear button only calls onClear,
 * so the caller must hold the query and pass it back as value for the field to change.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Palette

/**
 * The pickers' search field (the location picker's query), as app/ui2/OptionPickerUi.kt's
 * OptionPicker draws it: a search icon, the query (or [label] as its placeholder) and a clear
 * button while there is text. That file stays out (its payment-sheet option items need absent
 * classes), so the picker calls this one.
 */
object OptionPickerUi {
    @Composable
    fun OptionPicker(modifier: Modifier, value: String, label: String, onValueChange: (String) -> Unit, onClear: () -> Unit) {
        // Read here so the keyboard's Search action can drop focus from the field; the query
        // itself is left untouched.
        val focusManager = LocalFocusManager.current
        // The clip comes before the background in the chain, so the fill is drawn inside the
        // rounded 12.dp corners.
        Row(
            modifier.clip(RoundedCornerShape(12.dp)).height(44.dp).fillMaxWidth().background(Palette.SearchBackground),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Search, contentDescription = null, Modifier.padding(start = 10.dp), tint = Palette.Hint)
            // The 1f weight gives this box all width left between the search icon and the clear
            // button, so a long query scrolls inside it instead of pushing the button off.
            Box(Modifier.weight(1f).padding(start = 4.dp, end = 10.dp)) {
                // BasicTextField has no placeholder of its own. The label is drawn under it in the
                // same box and only while the query is empty.
                if (value.isEmpty()) Text(label, color = Palette.Hint, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Palette.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                    singleLine = true,
                )
            }
            // The button exists only while there is text, so an empty field has no clear target.
            if (value.isNotEmpty()) {
                IconButton(onClick = onClear) { Icon(Icons.Filled.Close, contentDescription = "clear", tint = Palette.Accent) }
            }
        }
    }
}
