package ui.dropdown

import androidx.compose.ui.text.input.VisualTransformation
import kotlinx.coroutines.flow.StateFlow

/**
 * What a phone number field shows and where its input goes: the number typed so far, the country
 * picker in front of it, the field's label, placeholder and error, and the formatting of the
 * number for the chosen country.
 */
interface ResolvedLocale {
    val countryPicker: DropDownState
    val text: StateFlow<String>
    val label: StateFlow<String>
    val placeholder: StateFlow<String>
    /** The message of a wrong number; null while the number is acceptable. */
    val error: StateFlow<String?>
    val visualTransformation: StateFlow<VisualTransformation>
    /** True while the form asks the field to give up the focus. */
    val clearFocusRequested: StateFlow<Boolean>

    fun onValueChange(text: String)

    fun onFocusChanged(focused: Boolean)
}
