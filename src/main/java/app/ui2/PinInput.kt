/*
 * Draws a PIN entry row with one cell per digit, where the number of cells is state.config.length
 * and each cell wraps a one-character BasicTextField. Each cell shows the value from
 * state.digitAt(index), and every edit goes to state.onDigitChange along with the index, the
 * previous value, the new text and the focus manager. Focus is tracked locally: the most recently
 * focused cell becomes selectedIndex, gets the accent border and shows its real text with the
 * cursor at the end. The other filled cells show the mask. Only the first cell carries the
 * caller's focusRequester.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors
import theme.pinBorderWidth
import theme.pinCellColors
import ui.dropdown.ArgumentResolver
import ui.dropdown.PinColors

@Composable
fun DotsIndicator(
    enabled: Boolean,
    state: ArgumentResolver,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    textStyle: TextStyle = TextStyle(
        color = LocalAppColors.current.pinDigit,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Center,
    ),
    smallGap: Dp = 8.dp,
    largeGap: Dp = 20.dp,
    mask: String = "\u25cf",
    colors: PinColors = PinColors(MaterialTheme.colorScheme.primary, LocalAppColors.current.pinContent),
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val focusManager = LocalFocusManager.current
    Row(modifier = modifier.fillMaxWidth()) {
        // This starts at -1, so no cell is accented until one gains focus.
        val selectedIndex = remember { mutableIntStateOf(-1) }
        val config = state.config
        (0 until config.length).map { index ->
            val isFullySelected = selectedIndex.intValue == index
            // The middle of the PIN gets a wider gap than the other cells
            when (index) {
                0 -> Unit
                // For a length of 6, index 3 gets the large gap, splitting the cells 3 and 3. For
                // a length of 5, 5 / 2 = 2, so the split is 2 and 3. Index 0 never gets a leading
                // spacer.
                config.length / 2 -> Spacer(Modifier.width(largeGap))
                else -> Spacer(Modifier.width(smallGap))
            }
            // Disabled cells are faded as a whole rather than recoloured.
            val alpha = if (enabled) 1f else disabledAlpha()
            val borderWidth = pinBorderWidth(isFullySelected)
            // Only the selected cell gets the accent colour. Border width also depends on
            // selection, through pinBorderWidth.
            val borderColor = if (isFullySelected) colors.accent else pinCellColors().border
            // weight(1f) makes the cells share whatever width is left after the spacers equally.
            PinCell(
                modifier = Modifier.alpha(alpha).weight(1f),
                shape = shape,
                color = pinCellColors().background,
                border = BorderStroke(borderWidth, borderColor),
            ) {
                // Only index 0 takes the external focusRequester, so callers can only focus the
                // first cell directly. Any cell that gains focus becomes the selected one.
                PinTextField(
                    value = state.digitAt(index),
                    isSelected = isFullySelected,
                    textStyle = textStyle,
                    state = state,
                    index = index,
                    focusManager = focusManager,
                    modifier = Modifier
                        .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                        .onFocusChanged { if (it.isFocused) selectedIndex.intValue = index },
                    enabled = enabled,
                    colors = colors,
                    mask = mask,
                )
            }
        }
    }
}

/**
 * The TextFieldValue is rebuilt from value on every recomposition, so the displayed text always
 * mirrors state.digitAt rather than any local edit.
 */
@Composable
fun PinTextField(
    value: String,
    isSelected: Boolean,
    textStyle: TextStyle,
    state: ArgumentResolver,
    index: Int,
    focusManager: FocusManager,
    modifier: Modifier,
    enabled: Boolean,
    colors: PinColors,
    mask: String,
) {
    // Initialize a TextFieldValue with the TextRange positioned at the end of the text
    val focusedTextFieldValue = if (isSelected) {
        // With the cursor at the end, a key typed into a selected cell holding "3" produces "37".
        // That string is passed to onDigitChange together with the old "3".
        TextFieldValue(
            value,
            selection = TextRange(value.length, value.length)
        )
    } else {
        // Unselected cells keep the cursor at the start of their text.
        TextFieldValue(
            value,
            selection = TextRange.Zero
        )
    }
    // The previous value is passed alongside the new text, and state.onDigitChange alone decides
    // what is stored and where focus goes.
    BasicTextField(
        value = focusedTextFieldValue,
        onValueChange = { newValue -> state.onDigitChange(index, value, newValue.text, focusManager) },
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Next) },
        ),
        singleLine = true,
        cursorBrush = SolidColor(LocalAppColors.current.cursor),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // && binds tighter than ||, so the real text field is shown when the cell is
                // empty, or when it is both selected and enabled. A filled cell that is unselected
                // or disabled shows the mask instead.
                if (value.isEmpty() || isSelected && enabled) {
                    innerTextField()
                } else {
                    // The mask is drawn in the content colour from colors, not in textStyle's
                    // digit colour.
                    Text(text = mask, color = colors.content)
                }
            }
        },
    )
}
