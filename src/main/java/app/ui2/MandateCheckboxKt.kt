/*
 * Renders a mandate consent checkbox in Compose. BacsMandateCheckbox collects the checked flag and
 * the selected option from a DropdownState as Compose state, then hands plain values and lambdas
 * to MandateCheckboxContent. That composable draws a full-width toggleable row made of a
 * display-only checkbox and a label. When a supporting-text lambda is present, it tints the
 * checkbox with the error color and adds MandateSupportingText below the row. Each toggle calls
 * the state's onValueChange, and the updated flows then recompose the whole chain.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.dropdown.DropdownState
import app.colors.LocalBrandColors
import app.theme.LocalThemeColors

@Composable
public fun BacsMandateCheckbox(
  modifier: Modifier = Modifier,
  state: DropdownState,
  isEnabled: Boolean,
) {
  // Both flows are collected, so a change to either the checked flag or the selected option
  // recomposes this function with fresh values.
  val isChecked by state.checked.collectAsState()
  val selectedOption by state.selected.collectAsState()

  // A null selected option gives a null supporting-text lambda, which keeps the regular colors and
  // hides the message; a non-null option shows its own label as that message.
  return MandateCheckboxContent(
    modifier = modifier,
    isChecked = isChecked,
    isEnabled = isEnabled,
    onChecked = state::onValueChange,
    text = { state.label() },
    onSupportingText = selectedOption?.let { option -> @Composable { option.label() } },
  )
}

@Composable
fun MandateCheckboxContent(
  modifier: Modifier,
  isChecked: Boolean,
  isEnabled: Boolean,
  onChecked: (Boolean) -> Unit,
  text: @Composable () -> String,
  onSupportingText: (@Composable () -> String)?,
) {
  // Accessibility description depends on the checked state
  val stateDescription = stringResource(if (isChecked) 2132017989 else 2132017965)
  // Read once so the checkbox tint and the supporting message share exactly the same error color.
  val errorColor = LocalBrandColors.current.error.primary

  // Error tint while a supporting message is shown, regular colors otherwise
  val checkboxColors = onSupportingText?.let {
    CheckboxDefaults.colors(
      checkedColor = errorColor,
      uncheckedColor = errorColor,
      checkmarkColor = MaterialTheme.colors.surface,
    )
  } ?: CheckboxDefaults.colors(
    checkedColor = MaterialTheme.colors.secondary,
    uncheckedColor = LocalBrandColors.current.outline,
    checkmarkColor = MaterialTheme.colors.surface,
  )

  Column(
    modifier = modifier.semantics { contentDescription = stateDescription },
  ) {
    // The whole row toggles; the checkbox itself only displays the state
    Row(
      modifier = Modifier
        .toggleable(
          value = isChecked,
          enabled = isEnabled,
          role = Role.Checkbox,
          onValueChange = onChecked,
        )
        .testTag("BACS_MANDATE_CHECKBOX")
        .fillMaxWidth(),
    ) {
      // A null onCheckedChange makes this checkbox non-interactive, so every tap is handled only
      // by the row's toggleable and the value is never flipped twice.
      Checkbox(
        checked = isChecked,
        onCheckedChange = null,
        modifier = Modifier.padding(end = 8.dp),
        enabled = isEnabled,
        colors = checkboxColors,
      )

      Text(
        text = text(),
        color = LocalBrandColors.current.onPrimary,
        style = MaterialTheme.typography.body1,
      )
    }

    // Inside run, this@run is the non-null lambda, so the message and icon appear only when
    // supporting text exists, drawn in the same error color as the checkbox.
    onSupportingText?.run {
      MandateSupportingText(this@run, errorColor)
    }
  }
}

/**
 * Draws an icon and then the message, both in textColor; the icon has a null content description,
 * so accessibility services read only the text.
 */
@Composable
fun MandateSupportingText(
  text: @Composable () -> String,
  textColor: Color,
) {
  Row(
    modifier = Modifier
      .padding(top = 8.dp)
      .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      imageVector = ErrorIcon,
      contentDescription = null,
      modifier = Modifier.padding(end = 8.dp),
      tint = textColor,
    )

    Text(
      text = text(),
      color = textColor,
    )
  }
}

/**
 * Returns the value LocalThemeColors provides at the calling point in the current composition.
 */
@Composable
fun currentAppColors() = LocalThemeColors.current
