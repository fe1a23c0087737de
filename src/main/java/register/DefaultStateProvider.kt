/*
 * Creates fresh Compose mutable states for the registration form, choosing each state's type and
 * initial value from an integer selector.
 */
package register

import androidx.compose.runtime.mutableStateOf
import app.lifecycle.ui.EmailFieldState

class DefaultStateProvider(val value: Int) : () -> Any {
    override fun invoke(): Any {
        // Codes 0, 3 and 4 give an empty EmailFieldState, 1 and 2 give false, and any other code,
        // such as 5, gives an empty string; each call builds a new state.
        return when (value) {
            0 -> mutableStateOf(EmailFieldState())
            1 -> mutableStateOf(false)
            2 -> mutableStateOf(false)
            3 -> mutableStateOf(EmailFieldState())
            4 -> mutableStateOf(EmailFieldState())
            else -> mutableStateOf("")
        }
    }

    /**
     * These instances fix the selector code for each form field.
     */
    companion object {
        val emailField: DefaultStateProvider = DefaultStateProvider(0)
        val marketingChecked: DefaultStateProvider = DefaultStateProvider(1)
        val termsChecked: DefaultStateProvider = DefaultStateProvider(2)
        val nameField: DefaultStateProvider = DefaultStateProvider(3)
        val phoneNumberField: DefaultStateProvider = DefaultStateProvider(4)
        val countryIsoCode: DefaultStateProvider = DefaultStateProvider(5)
    }
}
