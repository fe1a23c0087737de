/*
 * Builds the phone-number login screen in Jetpack Compose. PhoneLoginRoute collects state from
 * LoginViewModel and RegistrationViewModel, derives the flag, dial code and typed number, and
 * passes them with callbacks into the stateless PhoneLoginForm, so user actions reach the view
 * models only through those callbacks. The form stacks a headline, a prompt, a right-to-left row
 * of country picker, dial code and number field, a submit button, and a register link pinned to
 * the bottom. Changing the selected country recreates the number field, which requests focus each
 * time it enters composition.
 */
package app.camera.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tormevan.rider.R
import app.country.CountryCode
import app.lifecycle.ui.EmailFieldState
import app.login.LoginViewModel
import register.RegistrationViewModel

/**
 * Bridges the two view models: LoginViewModel owns loading, dialogs and navigation clicks, while
 * RegistrationViewModel owns the typed number and the selected country.
 */
@Composable
internal fun PhoneLoginRoute(
    loginRegisterViewModel: RegistrationViewModel,
    loginViewModel: LoginViewModel = hiltViewModel(),
) {
    val loginState by loginViewModel.state.collectAsStateWithLifecycle()
    // Read through .value rather than a delegate, so this recomposes on every field change; its
    // text feeds the displayed number, the submit call and the hasInput flag.
    val phoneNumberError = loginRegisterViewModel.phoneNumberFieldFlow.collectAsStateWithLifecycle().value as EmailFieldState
    // Despite its name, this holds the selected country, which may be null before one is chosen.
    val phoneNumber by loginRegisterViewModel.selectedCountry.collectAsStateWithLifecycle()
    val selectedCountry = phoneNumber
    // 2131232081: default flag drawable
    val flag = phoneNumber?.flagRes ?: 2131232081
    // A null country yields an empty dial code rather than null, so the dial code field and the
    // submit call always get a String.
    val dialCode = phoneNumber?.dialCode.orEmpty()

    PhoneLoginForm(
        countryCode = selectedCountry,
        onChooseCountry = loginViewModel::onChooseCountryClick,
        flagRes = flag,
        dialCode = dialCode,
        phoneNumber = phoneNumberError.text,
        onPhoneChange = { loginRegisterViewModel.onPhoneInputChanged(it) },
        isLoading = loginState.isContinueButtonLoading,
        onSubmit = { loginViewModel.onPhoneSubmit(dialCode, phoneNumberError.text) { loginRegisterViewModel.onPhoneInputChanged(it) } },
        hasInput = phoneNumberError.text.isNotEmpty(),
        onRegister = loginViewModel::onRegisterClick,
    )

    // The dialog is composed only while userNotFound is non-null; both its dismiss and confirm
    // actions go back to the login view model.
    loginState.userNotFound?.let {
        UserNotFoundDialog(
            dialog = it,
            onDismissRequest = loginViewModel::onUserNotFoundDialogDismissRequest,
            onPositiveButtonClick = loginViewModel::onUserNotFoundDialogPositiveButtonClick,
        )
    }

    ThemedBackground(Color.Transparent, true)
}

/**
 * Stateless layout: every value arrives as a parameter and every action leaves through a callback,
 * so it can be driven without either view model.
 */
@Composable
fun PhoneLoginForm(
    countryCode: CountryCode?,
    onChooseCountry: () -> Unit,
    flagRes: Int,
    dialCode: String,
    phoneNumber: String,
    onPhoneChange: (String) -> Unit,
    isLoading: Boolean,
    onSubmit: () -> Unit,
    hasInput: Boolean,
    onRegister: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        Column {
            LoginHeadline()
            HintText(text = stringResource(R.string.login_what_is_your_phone_number))
            // Inside this RTL row the first child sits at the right edge, so the visible order is
            // flag picker on the right, then the dial code, then the number field filling the
            // left; start padding also lands on the right side.
            ProvideLayoutDirection {
                CountryPickerRow(
                    onChooseClick = onChooseCountry,
                    flagRes = flagRes,
                )
                DialCodeField(
                    dialCode = dialCode,
                    onClick = onChooseCountry,
                )
                // Keying on the country discards and recreates the number field whenever the
                // country changes, which reruns its LaunchedEffect and puts focus back in the
                // field.
                key(countryCode) {
                    PhoneNumberTextField(
                        phoneNumber = phoneNumber,
                        onPhoneNumberChange = onPhoneChange,
                        hint = stringResource(R.string.login_phone_number_hint),
                    )
                }
            }
            // Disabled until at least one character has been typed, because hasInput is derived
            // from the field text being non-empty.
            SubmitButton(
                text = stringResource(R.string.login_next),
                enabled = hasInput,
                isLoading = isLoading,
                onClick = onSubmit,
            )
            // Weighted spacer takes all leftover height in the full-screen column, pushing the
            // register hint to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            RegisterHint(
                onRegisterClick = onRegister,
                prompt = stringResource(R.string.login_dont_have_an_account),
                action = stringResource(R.string.login_register),
            )
        }
    }
}

/** A [Row] laid out right-to-left. */
@Composable
fun ProvideLayoutDirection(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    // Overriding LocalLayoutDirection affects everything inside content, including start paddings
    // and text alignment in the nested fields.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            content()
        }
    }
}

@Composable
fun SubmitButton(
    text: String,
    enabled: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    StyledIconButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 20.dp),
        enabled = enabled,
        text = text,
        isLoading = isLoading,
    )
}

/**
 * Shows the dial code as a fixed-width field that cannot be edited; tapping it opens the same
 * country chooser as the flag.
 */
@Composable
fun DialCodeField(
    dialCode: String,
    onClick: () -> Unit,
) {
    // enabled = false keeps the keyboard from opening and makes the no-op onValueChange harmless;
    // the disabled colors are overridden so the text and indicator still look active.
    PlainTextSection(
        value = dialCode,
        onValueChange = {},
        modifier = Modifier
            .width(65.dp)
            .padding(start = 16.dp)
            .clickable { onClick() },
        enabled = false,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = PrimaryTextColor,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = IndicatorColor,
        ),
    )
}

/**
 * Stacks a flag and a dropdown arrow over an empty disabled field inside a 45 dp box, so the
 * picker shows the same indicator line as the neighbouring fields.
 */
@Composable
fun CountryPickerRow(
    onChooseClick: () -> Unit,
    flagRes: Int,
) {
    Box(
        modifier = Modifier
            .width(45.dp)
            .clickable { onChooseClick() },
        contentAlignment = Alignment.Center,
    ) {
        // An empty, non-editable field drawn only for its indicator line beneath the overlaid flag
        // row.
        PlainTextSection(
            value = "",
            onValueChange = {},
            enabled = false,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = PrimaryTextColor,
                backgroundColor = Color.Transparent,
                disabledIndicatorColor = IndicatorColor,
            ),
        )
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // The shadow and the clip share a 4 dp rounded shape, so the cropped 28 by 20 dp flag
            // and its shadow have matching corners.
            Image(
                painter = painterResource(flagRes),
                contentDescription = null,
                modifier = Modifier
                    .shadow(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.baseline_keyboard_arrow_down_24),
                contentDescription = null,
                modifier = Modifier.padding(top = 9.dp),
                alignment = Alignment.CenterEnd,
            )
        }
    }
}

@Composable
fun HintText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp),
        color = PrimaryTextColor,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h4,
    )
}

/**
 * Editable phone field with a phone keyboard; Done clears focus instead of submitting, so
 * submission happens only through the button.
 */
@Composable
fun PhoneNumberTextField(
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    hint: String,
) {
    val phoneNumberFocusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current

    PlainTextSection(
        value = phoneNumber,
        onValueChange = onPhoneNumberChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .focusRequester(phoneNumberFocusRequester),
        placeholder = { Text(text = hint) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
    // Keyed on Unit, so focus is requested once per entry into composition: on first display and
    // again after each country change recreates this field.
    LaunchedEffect(Unit) { phoneNumberFocusRequester.requestFocus() }
}

/**
 * The entire 48 dp row is the click target, not only the coloured action words.
 */
@Composable
fun RegisterHint(
    onRegisterClick: () -> Unit,
    prompt: String,
    action: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onRegisterClick() },
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = buildAnnotatedString {
                append(prompt)
                append(" ")
                withStyle(
                    SpanStyle(
                        color = LoginActionColor,
                    ),
                ) {
                    // Non-breaking spaces keep the action words on one line
                    append(action.replace(" ", "\u00a0"))
                }
            },
            color = PrimaryTextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

@Composable
fun LoginHeadline() {
    // statusBarsPadding comes after the fixed padding, so the status bar inset is added inside the
    // 16 dp top padding and the headline clears the status bar.
    Text(
        text = stringResource(R.string.login_hello),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            .statusBarsPadding(),
        color = PrimaryTextColor,
        letterSpacing = 0.06.em,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5,
    )
}

/** Emits nothing. */
@Composable
fun LoginPreview() {
}
