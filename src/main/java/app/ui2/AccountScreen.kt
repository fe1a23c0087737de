/*
 * Renders an account screen in Compose. AccountScreen collects the view model's screen state and
 * string provider as lifecycle-aware state, then passes plain values and event lambdas to
 * AccountContent. AccountContent renames and forwards them to ProfileScreenContent inside a
 * full-screen white Surface. Data flows down as parameters, and user actions flow back up through
 * the lambdas into ProfileViewModel methods. InputField, SectionField and SettingsRow are
 * standalone pieces for text entry and checkbox rows, and findKeyByValue does a reverse lookup in
 * a Float-keyed map.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.ProfileViewModel
import app.systemui.DefaultNavigationBar as ScaledPressButton
import app.lifecycle.ui.EmailFieldState
import ui.SetSystemBarsColor
import theme.AppTheme
import app.functional.StringProvider
import app.profile.ProfileScreenContent
import app.ui2.AccountColors as ThemeColors

@Composable
fun AccountScreen(
    viewModel: ProfileViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen recomposes from screenState only while it is at least started.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    // userStore's current value is what AccountContent receives as localizedStrings, typed as
    // StringProvider.
    val userDataState by viewModel.userStore.collectAsStateWithLifecycle()
    // Each lambda forwards exactly one user event to the matching view model method, so
    // AccountContent depends only on values and callbacks and never on the view model itself.
    AccountContent(
        localizedStrings = userDataState,
        isLoading = screenState.isLoading,
        isSaveButtonEnabled = screenState.isSaveButtonEnabled,
        saveButtonLoading = screenState.saveButtonLoading,
        onSaveClick = { viewModel.onSaveButtonClicked() },
        name = screenState.name,
        onNameChange = { viewModel.onNameChanged(it) },
        email = screenState.emailTextField,
        onEmailChanged = { viewModel.onEmailChanged(it) },
        phone = screenState.phoneNumber,
        showVerification = screenState.showDocumentVerificationRow,
        marketingEnabled = screenState.agreeMarketing,
        onMarketingChanged = { viewModel.onMarketingChanged(it) },
        marketingClickable = screenState.isAgreeMarketingClickable,
        marketingLoading = screenState.isAgreeMarketingLoading,
        cardAdded = screenState.isCardAdded,
        onBackClick = { viewModel.onBackButtonClick() },
        marketingReadOnly = screenState.marketingEmailsCheckboxEnabled,
        onLanguageClick = { viewModel.onLanguageRowClick() },
        onVerificationClick = { viewModel.onDocumentVerificationRowClick() },
        onLegalClick = { viewModel.onLegalDocumentsRowClick() },
        onDeleteCardClick = { viewModel.onDeleteCardRowClick() },
        onLogoutClick = { viewModel.onLogoutRowClick() },
        onDeleteClick = { viewModel.onDeleteRowClick() },
    )
    // These two calls follow the content on every recomposition of AccountScreen; the system bars
    // are given a transparent colour here.
    SetSystemBarsColor(Color.Transparent, true)
    ScaledPressButton()
}

@Composable
fun AccountContent(
    localizedStrings: StringProvider,
    isLoading: Boolean,
    isSaveButtonEnabled: Boolean,
    saveButtonLoading: Boolean,
    onSaveClick: () -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    email: EmailFieldState,
    onEmailChanged: (String) -> Unit,
    phone: String,
    showVerification: Boolean,
    marketingEnabled: Boolean,
    onMarketingChanged: (Boolean) -> Unit,
    marketingClickable: Boolean,
    marketingLoading: Boolean,
    cardAdded: Boolean,
    onBackClick: () -> Unit,
    marketingReadOnly: Boolean,
    onLanguageClick: () -> Unit,
    onVerificationClick: () -> Unit,
    onLegalClick: () -> Unit,
    onDeleteCardClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // Fills the whole screen with a white background; screenContainer is applied after
    // fillMaxSize, so it acts on the full-size bounds.
    Surface(
        modifier = Modifier.fillMaxSize().screenContainer(),
        color = Color.White
    ) {
        // Parameter names differ between the two layers, for example cardAdded becomes
        // isDeleteCardButtonVisible, and marketingLoading is negated so the checkbox is disabled
        // while loading is true; the trailing () invokes the value that ProfileScreenContent(...)
        // returns.
        ProfileScreenContent(
            isLoading = isLoading,
            resources = localizedStrings,
            onBackClick = onBackClick,
            isSaveButtonEnabled = isSaveButtonEnabled,
            saveButtonLoading = saveButtonLoading,
            onSaveClick = onSaveClick,
            onLanguageClick = onLanguageClick,
            onLegalClick = onLegalClick,
            isDocumentVerificationVisible = showVerification,
            onDocumentVerificationClick = onVerificationClick,
            // The row shows when the app's settings offer marketing e-mails; it is greyed while
            // the choice is being saved.
            isMarketingEmailsEnabled = marketingReadOnly,
            marketingEmailsChecked = marketingEnabled,
            onMarketingEmailsChanged = onMarketingChanged,
            marketingEmailsCheckboxEnabled = !marketingLoading,
            marketingEmailsClickable = marketingClickable,
            isDeleteCardButtonVisible = cardAdded,
            onDeleteCardClick = onDeleteCardClick,
            onLogoutClick = onLogoutClick,
            onDeleteAccountClick = onDeleteClick,
            name = name,
            onNameChanged = onNameChange,
            emailState = email,
            onEmailChanged = onEmailChanged,
            phoneNumber = phone
        )()
    }
}

/**
 * Text field with the email keyboard and a Done action, marked as in error when isError is true;
 * the caller owns the text and must pass each onValueChange result back in as text, or typing has
 * no visible effect.
 */
@Composable
fun InputField(
    label: String,
    text: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
) {
    // Read during composition so the Done handler can clear focus from whichever field currently
    // holds it.
    val focusManager = LocalFocusManager.current
    TextField(
        value = text,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        label = { Text(text = label) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        // Leave the field when the keyboard's Done action is pressed
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}

/**
 * Text label with a checkbox to its right; the caller owns checked and receives each toggle
 * through onClick, while enabled and isClickable are handed to AppCheckbox unchanged.
 */
@Composable
fun SettingsRow(
    text: String,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean,
    isClickable: Boolean
) {
    Column {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the checkbox does not take, so a long label
            // wraps, up to two lines, instead of pushing the checkbox out of the row.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 14.dp, end = 16.dp, bottom = 14.dp),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                maxLines = 2,
                style = MaterialTheme.typography.body1
            )
            // The colours are passed positionally to AppCheckboxDefaults.colors, so their order
            // must match that function's parameter order.
            AppCheckbox(
                checked,
                onClick,
                Modifier.align(Alignment.CenterVertically),
                enabled,
                colors = AppCheckboxDefaults.colors(
                    Color.White,
                    AppTheme.colors.primary,
                    1f,
                    ThemeColors.CheckboxBorder,
                    ThemeColors.CheckboxDisabled,
                    1f,
                    Color.White,
                    AppTheme.colors.primary,
                    ThemeColors.CheckboxBorder,
                    ThemeColors.CheckboxDisabled
                ),
                isClickable = isClickable
            )
        }
    }
}

/**
 * Like InputField but for plain text, with each word capitalised, a larger 28 dp top gap and no
 * error state.
 */
@Composable
fun SectionField(
    title: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    TextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
        label = { Text(text = title) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        // Leave the field when the keyboard's Done action is pressed
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}

/**
 * Non-composable functions
 */
fun <T> findKeyByValue(value: T, map: Map<Float, T>): Float? {
    // Linear scan returning the key of the first entry whose value equals value, in the map's
    // iteration order, or null on an empty map or no match; for mapOf(0.5f to "S", 1f to "M"), "M"
    // gives 1f and "L" gives null, and with duplicate values only the first key found is returned.
    return map.entries.find { it.value == value }?.key
}
