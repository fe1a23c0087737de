package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.functional.StringProvider
import app.lifecycle.ui.buttonLabel

/**
 * The phone confirmation's body: back, where the code went ("+[countryCode] [phoneNumber]", or
 * the whole number as the server gave it), the code's boxes, the resend button with the seconds
 * left ([selectedIndex]) and the continue button.
 */
@Composable
fun PhoneConfirmationContent(
    stringProvider: StringProvider,
    onBackAction: () -> Unit,
    phoneNumber: String,
    countryCode: String,
    smsCodes: List<Char?>,
    onCodeChange: (Int, String) -> Unit,
    focusRequesters: List<FocusRequester>,
    selectedIndex: Int,
    isResendLoading: Boolean,
    onResendClick: () -> Unit,
    isContinueButtonLoading: Boolean,
    onContinueButtonClick: () -> Unit,
    isContinueButtonEnabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 24.dp)) {
        IconButton(onClick = onBackAction) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "back")
        }
        HeaderText(buttonLabel(stringProvider, "confirmation.title"))
        val phone = if (phoneNumber.startsWith("+")) phoneNumber else "+$countryCode $phoneNumber"
        HeaderText(phone)
        CodeDigitBoxes(smsCodes, onCodeChange, focusRequesters)
        ResendCodeButton(stringProvider, selectedIndex, isResendLoading, onResendClick)
        CodeInputField(
            isContinueButtonEnabled,
            onContinueButtonClick,
            isContinueButtonLoading,
            buttonLabel(stringProvider, "confirmation.continue"),
        )
    }
}

/** [format] with [args], or [format] itself when they do not fit it. */
internal fun formatSafely(format: String, vararg args: Any): String =
    try {
        format.format(*args)
    } catch (e: Exception) {
        format
    }
