package ui.dropdown

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.Destructive
import theme.TextPrimary
import theme.TextSecondary

/** The country chooser in front of a phone number: a drop-down of the countries. */
@Composable
fun CountryCodePicker(state: DropDownState, enabled: Boolean, modifier: Modifier = Modifier) {
    DropDown(state, enabled, modifier)
}

/** The colours of a phone number field; [isError] colours its label and line as an error. */
@Composable
fun phoneFieldColors(isError: Boolean): TextFieldColors {
    val accent = if (isError) Destructive else TextPrimary
    return TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        focusedIndicatorColor = accent,
        unfocusedIndicatorColor = if (isError) Destructive else TextSecondary,
        focusedLabelColor = accent,
        unfocusedLabelColor = if (isError) Destructive else TextSecondary,
        focusedTextColor = TextPrimary,
        unfocusedTextColor = TextPrimary,
    )
}
