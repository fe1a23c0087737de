/*
 * Builds a Compose registration form and, separately, prepares model tasks from JSON.
 * RegistrationScreen collects the view model's flows for name, email, phone, country, consent
 * flags, settings, config and translations, then passes their current values into
 * RegistrationContent. RegistrationContent lays out small stateless field, checkbox, document and
 * button composables, and each of them reports edits back through callbacks that end in the view
 * model. Effects launched once hide the keyboard, run country detection and collect view-model
 * effects, and a dialog is shown while the ui state asks for it. The last two functions turn a
 * JSON object into an F5.e_2 task with float thresholds, then delete model files of other versions
 * for the same use case before handing the model file on.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import common.CollectResults
import common.FieldState
import app.camera.compose.SystemBarColor as SystemBarsColor
import common.translate
import components.autofill
import components.noRippleClickable
import components.outlineBorder
import config.AppConfig
import java.io.File
import localization.Translations
import navigation.Navigator
import org.json.JSONException
import org.json.JSONObject
import tormevan.rider.R
import tormevan.rider.data.app.RiderSettings
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import register.RegistrationViewModel
import app.country.CountryCode
import navigation.openPrivacyPolicy
import navigation.openTerms
import register.collectEffects
import register.configRepository
import register.onCountryCodeClick
import register.onUploadIdDialogDismissRequest
import register.onUploadIdPositiveButtonClick
import register.settings
import register.takeResults
import register.translationRepository
import register.uiState
import theme.AppTheme
import theme.Destructive
import theme.Inactive
import theme.TextPrimary
import theme.TextSecondary
import widgets.AppButton
import widgets.AppCheckbox

/**
 * Tappable row whose minimum height is 46 dp, the same as DocumentSlot, so the row keeps its
 * height when DocumentInfoSection switches between the two. The whole row, icon included, calls
 * onClick, and no ripple is drawn.
 */
@Composable
fun UploadDocumentButton(
    onClick: () -> Unit,
    text: String,
) {
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 46.dp)
            .noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so accessibility services announce only the text beside
        // the icon.
        Icon(
            painter = painterResource(id = 2131230863),
            contentDescription = null,
            tint = AppTheme.colors.primary
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp),
            color = AppTheme.colors.primary,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Stateless: the caller owns checked and must feed the new value from onCheckedChange back in, or
 * the box never toggles. The caption style matches the one in TermsText, so the consent rows line
 * up.
 */
@Composable
fun CheckboxWithLabel(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The last three arguments are positional and go to AppCheckbox unchanged, so check its
        // parameter order before reordering them.
        AppCheckbox(
            checked,
            onCheckedChange,
            Modifier.padding(end = 2.dp),
            false,
            null,
            null
        )
        Text(
            modifier = Modifier.padding(top = 9.dp, bottom = 9.dp),
            style = MaterialTheme.typography.caption.copy(
                color = TextSecondary,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 19.sp
            ),
            text = label
        )
    }
}

/**
 * isEnabled only picks colors in this function and is not passed to AppButton. Any blocking of
 * taps while disabled or busy is left to AppButton and the click handler.
 */
@Composable
fun ContinueButton(
    isBusy: Boolean,
    onContinueButtonClick: () -> Unit,
    isEnabled: Boolean,
    text: String,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 24.dp, bottom = 20.dp)
        .semantics { }
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (isEnabled) AppTheme.colors.buttonBackground else Inactive
    )
    // Enabled uses the theme's button content color. Disabled shows white on the Inactive
    // background chosen just above.
    val contentColor = if (isEnabled) AppTheme.colors.buttonContent else Color.White
    AppButton(
        onClick = onContinueButtonClick,
        modifier = modifier,
        colors = colors,
        text = text,
        isLoading = isBusy,
        contentColor = contentColor,
    )
}

/**
 * Read-only "+code" box. The TextField is disabled so it never takes focus or opens a keyboard,
 * and onValueChange ignores input. The tap is caught by noRippleClickable instead, which opens the
 * country picker. The disabled colors keep the text in TextPrimary and give the underline the same
 * Inactive color as the flag box beside it.
 */
@Composable
fun PhoneCodePrefix(
    phone: String,
    onClickIconButton: () -> Unit,
) {
    TextField(
        value = phone,
        onValueChange = {},
        modifier = Modifier
            .width(65.dp)
            .padding(start = 16.dp)
            .noRippleClickable { onClickIconButton() },
        enabled = false,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = TextPrimary,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = Inactive
        )
    )
}

/**
 * 45 dp box that stacks an empty underline field under a row holding the flag and a drop-down
 * arrow. A tap anywhere in the box calls onClick.
 */
@Composable
fun DropdownMenuNoPadding(
    onClick: () -> Unit,
    flagResId: Int,
) {
    Box(
        modifier = Modifier
            .width(45.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Disabled empty field that draws the same underline as the phone number field
        TextField(
            value = "",
            onValueChange = {},
            enabled = false,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = TextPrimary,
                backgroundColor = Color.Transparent,
                disabledIndicatorColor = Inactive
            )
        )
        // The 8 dp top padding places the flag and arrow above the underline drawn by the field
        // behind them.
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Image(
                painter = painterResource(id = flagResId),
                contentDescription = null,
                modifier = Modifier
                    .outlineBorder(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // The weighted spacer takes the leftover width, so the arrow sits at the right edge
            // after the 28 dp flag.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down_24),
                contentDescription = null,
                modifier = Modifier.padding(top = 9.dp),
                alignment = Alignment.CenterEnd
            )
        }
    }
}

/**
 * Coil loads the file into a 50 by 34 dp thumbnail, cropped to fill and clipped to 4 dp corners.
 * The caller's modifier comes first so that an alignment from DocumentSlot still applies.
 */
@Composable
fun DocumentImagePreview(
    modifier: Modifier = Modifier,
    model: File
) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier
            .size(50.dp, 34.dp)
            .clip(RoundedCornerShape(4.dp)),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Chooses by model alone. A null file shows the upload button. A non-null file shows DocumentSlot
 * with documentCount as its slot number and the remove label wired to onIdDocResetClicked.
 */
@Composable
fun DocumentInfoSection(
    documentCount: Int,
    onDocUploadClicked: () -> Unit,
    labelUploadBtn: String,
    resetBtnLabel: String,
    onIdDocResetClicked: () -> Unit,
    model: File?
) {
    Row(modifier = Modifier.padding(top = 14.dp)) {
        if (model != null) {
            DocumentSlot(documentCount, resetBtnLabel, onIdDocResetClicked, model)
        } else {
            UploadDocumentButton(
                onClick = onDocUploadClicked,
                text = labelUploadBtn,
            )
        }
    }
}

/**
 * focusRequester is attached to this field, which is how NameTextField moves focus here on Next.
 * requester belongs to the phone field and receives focus when Next is pressed here. Autofilled
 * email values go through onValueChange, the same path as typing. check turns on the error style.
 */
@Composable
fun EmailTextField(
    focusRequester: FocusRequester,
    requester: FocusRequester,
    labelText: String,
    fieldText: String,
    check: Boolean,
    onValueChange: (String) -> Unit,
) {
    TextField(
        value = fieldText,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .autofill(listOf(AutofillType.EmailAddress), onValueChange)
            .focusRequester(focusRequester),
        label = { Text(text = labelText) },
        isError = check,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { requester.requestFocus() }),
    )
}

@Composable
fun LoginPrompt(onClick: () -> Unit, YouHaveAccount: String, loginText: String) {
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .noRippleClickable { onClick() }
    ) {
        Text(
            text = buildAnnotatedString {
                append(YouHaveAccount)
                append(" ")
                withStyle(SpanStyle(color = AppTheme.colors.primary)) {
                    // Non-breaking spaces keep the login link on a single line
                    append(loginText.replace(" ", "\u00A0"))
                }
            },
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * First field of the form. It attaches no requester to itself, and Next moves focus to the email
 * field through requester. Words capitalization starts each name part with a capital letter, and
 * autofill reports a full name through onValueChange.
 */
@Composable
fun NameTextField(
    requester: FocusRequester,
    label: String,
    fieldText: String,
    check: Boolean,
    onValueChange: (String) -> Unit,
) {
    TextField(
        value = fieldText,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)
            .autofill(listOf(AutofillType.PersonFullName), onValueChange),
        label = { Text(text = label) },
        isError = check,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = { requester.requestFocus() })
    )
}

/**
 * Last field of the chain: focus arrives through focusRequester, and Done clears focus instead of
 * moving on. The hint is a placeholder, not a label, so it shows only while the field is empty.
 * Autofilled numbers go through onValueChange.
 */
@Composable
fun PhoneNumberTextField(
    focusRequester: FocusRequester,
    phoneText: String,
    onValueChange: (String) -> Unit,
    phoneLabel: String,
    phoneError: Boolean,
) {
    val focusManager = LocalFocusManager.current
    TextField(
        value = phoneText,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .autofill(listOf(AutofillType.PhoneNumber), onValueChange)
            .focusRequester(focusRequester),
        placeholder = { Text(text = phoneLabel) },
        isError = phoneError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}

@Composable
fun TitleText(
    title: String,
) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 16.dp),
        color = TextPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h4
    )
}

/**
 * Entry point for the route. It collects each view-model flow as state, so any emission recomposes
 * the form with fresh values, and it routes every user event to a view-model method reference.
 */
@Composable
fun RegistrationScreen(
    navController: NavController,
    routeEntry: NavBackStackEntry,
    navigator: Navigator,
    viewModel: RegistrationViewModel,
) {
    // Results delivered to this back-stack entry are forwarded to the view model's takeResults.
    CollectResults(routeEntry) { result -> viewModel.takeResults(result) }
    val context: Context = LocalContext.current
    val uiState = viewModel.uiState().collectAsState()
    val translations = viewModel.translationRepository.translations().collectAsState()
    val nameField = viewModel.nameFieldFlow.collectAsState()
    val settings = viewModel.settings.collectAsState()
    val emailField = viewModel.emailFieldFlow.collectAsState()
    val phoneField = viewModel.phoneNumberFieldFlow.collectAsState()
    val termsAccepted = viewModel.termsCheckedFlow.collectAsState()
    val marketingAccepted = viewModel.marketingCheckedFlow.collectAsState()
    val country = viewModel.selectedCountry.collectAsState()
    // config() is collected with an initial null, so the form renders before the first config
    // arrives. RegistrationContent and the terms links accept a null config.
    val config = viewModel.configRepository.config().collectAsState(initial = null)
    ContentSurface {
        Column {
            // When no country is selected, CountryCode.US supplies both the flag and the dial
            // code. While settings is still null, the lambda returns before this call, so the
            // column stays empty until settings emit.
            RegistrationContent(
                columnScope = this,
                translations = translations.value,
                nameField = nameField.value as FieldState,
                onNameChanged = viewModel::onNameChanged,
                emailField = emailField.value as FieldState,
                onEmailChanged = viewModel::onEmailChanged,
                onCountryCodeClick = viewModel::onCountryCodeClick,
                countryFlagRes = (country.value ?: CountryCode.US).flagRes,
                callingCode = (country.value ?: CountryCode.US).dialCode,
                phoneField = phoneField.value as FieldState,
                onPhoneInputChanged = viewModel::onPhoneInputChanged,
                documentCount = uiState.value.documentCount,
                onDocUploadClicked = viewModel::onDocumentUploadClick,
                onIdDocResetClicked = viewModel::onDocumentRemoveClick,
                documentFile = uiState.value.documentImage,
                agreeToTerms = termsAccepted.value as Boolean,
                onTermsAndConditionsConsentCheckedChanged = viewModel::onTermsCheckedChanged,
                navigator = navigator,
                agreeToMarketing = marketingAccepted.value as Boolean,
                onMarketingConsentCheckedChanged = viewModel::onMarketingCheckedChanged,
                isLoading = uiState.value.isContinueButtonLoading,
                onButtonClick = viewModel::onContinueClick,
                isContinueEnabled = uiState.value.isContinueButtonEnabled,
                onLoginButtonClick = viewModel::onLoginClick,
                registrationSettings = settings.value ?: return@Column,
                config = config.value,
            )
        }
    }
    // The dialog exists only while the ui state flag is true. Its positive and dismiss actions go
    // to the view model, and the third argument is passed as null.
    if (uiState.value.isUploadIdDialogVisible) {
        IdUploadDialog(
            viewModel::onUploadIdPositiveButtonClick,
            viewModel::onUploadIdDialogDismissRequest,
            null
        )
    }
    // Requests transparent system bars; the boolean goes to SystemBarsColor as given.
    SystemBarsColor(Color.Transparent, true)
    val keyboardController = LocalSoftwareKeyboardController.current
    // A Unit key makes this run once when the screen enters composition, not on every
    // recomposition. The controller can be null, hence the safe call.
    LaunchedEffect(Unit) {
        keyboardController?.hide()
    }
    // The first commit's DetectCountryCode: with no country chosen yet, the network's country is taken.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { (register.DetectCountryCode(viewModel, context, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?)(this) }
    // Effects are collected in the LaunchedEffect coroutine, which is cancelled when the screen
    // leaves composition.
    LaunchedEffect(Unit) {
        viewModel.collectEffects(context)
    }
}

/**
 * White surface filling the whole screen, behind the content.
 */
@Composable
fun ContentSurface(
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        content()
    }
}

/**
 * Stateless layout: every value comes in as a parameter and every change goes out through a
 * callback. columnScope is the caller's column scope, used so the spacer below can take the
 * leftover height there.
 */
@Composable
fun RegistrationContent(
    columnScope: ColumnScope,
    translations: Translations,
    nameField: FieldState,
    onNameChanged: (String) -> Unit,
    emailField: FieldState,
    onEmailChanged: (String) -> Unit,
    onCountryCodeClick: () -> Unit,
    countryFlagRes: Int,
    callingCode: String,
    phoneField: FieldState,
    onPhoneInputChanged: (String) -> Unit,
    documentCount: Int,
    onDocUploadClicked: () -> Unit,
    onIdDocResetClicked: () -> Unit,
    documentFile: File?,
    agreeToTerms: Boolean,
    onTermsAndConditionsConsentCheckedChanged: (Boolean) -> Unit,
    navigator: Navigator,
    agreeToMarketing: Boolean,
    onMarketingConsentCheckedChanged: (Boolean) -> Unit,
    isLoading: Boolean,
    onButtonClick: () -> Unit,
    isContinueEnabled: Boolean,
    onLoginButtonClick: () -> Unit,
    registrationSettings: RiderSettings,
    config: AppConfig?,
) {
    Column {
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
            // Focus chain: NameTextField receives the email requester for Next. EmailTextField
            // receives both the email requester (as its own) and the phone requester (for Next).
            val emailFocusRequester = FocusRequester()
            val phoneFocusRequester = FocusRequester()
            TitleText(translate(translations, "registration.title"))
            NameTextField(
                emailFocusRequester,
                translate(translations, "name.placeholder"),
                nameField.text,
                nameField.isError,
                onNameChanged
            )
            EmailTextField(
                emailFocusRequester,
                phoneFocusRequester,
                translate(translations, "email.placeholder"),
                emailField.text,
                emailField.isError,
                onEmailChanged
            )
            // Phone row: flag box, "+code" prefix and number field. The flag box and the prefix
            // both call onCountryCodeClick, so tapping either opens the country picker.
            Row(modifier = Modifier.padding(top = 10.dp)) {
                DropdownMenuNoPadding(onCountryCodeClick, countryFlagRes)
                // The plus sign is added here. For example, callingCode "44" is shown as "+44".
                PhoneCodePrefix("+$callingCode", onCountryCodeClick)
                PhoneNumberTextField(
                    phoneFocusRequester,
                    phoneField.text,
                    onPhoneInputChanged,
                    translate(translations, "phone.placeholder"),
                    phoneField.isError
                )
            }
            // The document upload and preview appear only when the settings enable document
            // verification.
            if (registrationSettings.isDocumentVerificationEnabled) {
                DocumentInfoSection(
                    documentCount = documentCount,
                    onDocUploadClicked = onDocUploadClicked,
                    labelUploadBtn = translate(translations, "upload.document"),
                    resetBtnLabel = translate(translations, "remove.document"),
                    onIdDocResetClicked = onIdDocResetClicked,
                    model = documentFile)
            }
        }
        // The start padding is 10 dp, not 24 dp. Without a checkbox, TermsText adds 14 dp, so its
        // text starts at 10 + 14 = 24 dp, in line with the fields above.
        Column(modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 24.dp)) {
            TermsText(
                showTermsCheckbox = registrationSettings.termsCheckbox,
                termsAccepted = agreeToTerms,
                onTermsCheckedChanged = onTermsAndConditionsConsentCheckedChanged,
                termsTitle = translate(translations, "terms.title.part.1"),
                termsActionText = translate(translations, "terms.title.part.2"),
                andPrivacyText = translate(translations, "terms.title.part.3"),
                privacyActionText = translate(translations, "terms.title.part.4"),
                termsOnClick = { navigator.openTerms(registrationSettings, config, translations) },
                privacyOnClick = { navigator.openPrivacyPolicy(registrationSettings, config, translations) },
            )
            // The marketing checkbox appears only when the settings enable it.
            if (registrationSettings.marketingEmailsCheckboxEnabled) {
                CheckboxWithLabel(
                    agreeToMarketing,
                    onMarketingConsentCheckedChanged,
                    translate(translations, "registration.marketing.checkbox")
                )
            }
        }
        // Pushes the button block to the bottom of the caller's column
        Spacer(with(columnScope) { Modifier.weight(1f) })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp)
        ) {
            // Loading, click handler and enabled state come straight from the ui state through
            // RegistrationScreen.
            ContinueButton(
                isLoading,
                onButtonClick,
                isContinueEnabled,
                translate(translations, "continue.button.text")
            )
            // The prompt text and the link text are translated separately and joined inside
            // LoginPrompt.
            LoginPrompt(
                onClick = onLoginButtonClick,
                YouHaveAccount = translate(translations, "have.account"),
                loginText = translate(translations, "log.in")
            )
        }
    }
}

/**
 * slot is the document count. Above 1, the thumbnail sits bottom-left in a 63 by 46 dp box with a
 * 25 dp circle badge at the top right showing the count, so a slot of 3 shows "3". At 1 or below,
 * only the plain thumbnail is shown.
 */
@Composable
fun DocumentSlot(
    slot: Int,
    text: String,
    onClick: () -> Unit,
    previewModel: File,
) {
    Row(
        modifier = Modifier.defaultMinSize(minHeight = 46.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (slot > 1) {
            Box(modifier = Modifier.size(63.dp, 46.dp)) {
                // Bottom-start alignment leaves the top-right corner of the box free for the
                // badge.
                DocumentImagePreview(Modifier.align(Alignment.BottomStart), previewModel)
                Box(modifier = Modifier
                    .size(25.dp, 25.dp)
                    .align(Alignment.TopEnd)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_baseline_brightness_1_24),
                        contentDescription = null,
                    )
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = slot.toString(),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.h5,
                    )
                }
            }
        } else {
            DocumentImagePreview(model = previewModel)
        }
        // Only this label, drawn in Destructive, calls onClick. The 12 dp top padding with a badge
        // lowers the label to sit level with the thumbnail at the bottom of the taller box.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = (if (slot > 1) 12 else 0).dp)
                .noRippleClickable { onClick() },
            text = text,
            color = Destructive,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * Builds the consent sentence as an annotated string, with two clickable ranges tagged "termsTag"
 * and "policyTag". The checkbox is optional, and the text is indented 14 dp when the checkbox is
 * absent.
 */
@Composable
fun TermsText(
    showTermsCheckbox: Boolean,
    termsAccepted: Boolean,
    onTermsCheckedChanged: (Boolean) -> Unit,
    termsTitle: String,
    termsActionText: String,
    andPrivacyText: String,
    privacyActionText: String,
    termsOnClick: () -> Unit,
    privacyOnClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showTermsCheckbox) {
            AppCheckbox(
                termsAccepted,
                onTermsCheckedChanged,
                Modifier.padding(end = 2.dp),
                false,
                null,
                null
            )
        }
        val annotatedString = buildAnnotatedString {
            append(termsTitle)
            if (termsActionText.isNotEmpty()) {
                append(" ")
                // The tag, not the annotation's value, is what onClick looks up.
                pushStringAnnotation("termsTag", "")
                withStyle(SpanStyle(color = AppTheme.colors.primary)) {
                    append(termsActionText)
                }
                // pop closes the annotation, so the text after it is not part of the terms range.
                pop()
                if (andPrivacyText.isNotEmpty()) {
                    append(" $andPrivacyText")
                    if (privacyActionText.isNotEmpty()) {
                        append(" ")
                        pushStringAnnotation("policyTag", "")
                        withStyle(SpanStyle(color = AppTheme.colors.primary)) {
                            append(privacyActionText)
                        }
                        pop()
                    }
                }
            }
        }
        // onClick gets the offset of the tapped character. getStringAnnotations with range
        // offset..offset returns the annotations that cover that character. The two tagged ranges
        // are built one after the other and never overlap, so a tap calls at most one handler, and
        // taps on plain text call none.
        ClickableText(
            modifier = Modifier.padding(
                start = if (showTermsCheckbox) 0.dp else 14.dp,
                top = 9.dp,
                bottom = 9.dp
            ),
            style = MaterialTheme.typography.caption.copy(
                color = TextSecondary,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 19.sp
            ),
            text = annotatedString,
            onClick = { offset ->
                annotatedString
                    .getStringAnnotations("termsTag", offset, offset)
                    .firstOrNull()
                    ?.let {
                        termsOnClick()
                    }
                annotatedString
                    .getStringAnnotations("policyTag", offset, offset)
                    .firstOrNull()
                    ?.let {
                        privacyOnClick()
                    }
            },
        )
    }
}

/**
 * Reads the welcome text from Android string resources, not from the translations used by the
 * form. statusBarsPadding comes after the side padding, so the status-bar inset is added inside
 * it.
 */
@Composable
fun HeaderText() {
    val formLabel = stringResource(id = R.string.reg_welcome)
    Text(
        text = formLabel,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            .statusBarsPadding(),
        color = TextPrimary,
        letterSpacing = 0.06.em,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5
    )
}

@Composable
fun PreviewRegistrationScreen() {
}

/**
 * Returns null for a null json. use_case, asset_uri, version_id and thresholds are read with get*
 * calls that throw when a key is missing or has the wrong type. The outer catch then swallows the
 * exception and null is returned. rules_uri is optional and falls back to null.
 */
fun buildModelTask(json: JSONObject?): F5.e_2? {
    var task: F5.e_2? = null
    if (json != null) {
        try {
            val useCase = json.getString("use_case")
            val assetUri = json.getString("asset_uri")
            val rulesUri = json.optString("rules_uri", null)
            val versionId = json.getInt("version_id")
            val modelManager = F5.f_2.a
            val thresholdsJson = json.getJSONArray("thresholds")
            val crashingObjects = P5.a_2.a
            var thresholds: FloatArray?
            if (!crashingObjects.contains(F5.f_2::class.java)) {
                try {
                    if (!crashingObjects.contains(modelManager) && thresholdsJson != null) {
                        try {
                            // Each array element is read as a string and converted with toFloat,
                            // so [0.5, "0.7"] gives [0.5f, 0.7f]. A JSONException at one index
                            // leaves 0f at that position. Any other throwable, such as
                            // NumberFormatException from toFloat, ends up in the catch below and
                            // drops the whole array to null.
                            thresholds = FloatArray(thresholdsJson.length())
                            val length = thresholdsJson.length()
                            if (length > 0) {
                                var index = 0
                                while (true) {
                                    val next = index + 1
                                    try {
                                        thresholds[index] = thresholdsJson.getString(index).toFloat()
                                    } catch (e: JSONException) {
                                    }
                                    // next is checked after the current index is stored. Every
                                    // index from 0 to length - 1 is visited once, and an empty
                                    // array leaves a zero-length FloatArray.
                                    if (next >= length) {
                                        break
                                    }
                                    index = next
                                }
                            }
                        } catch (e: Throwable) {
                            // The throwable is passed to P5.a_2.a together with modelManager
                            // before thresholds is set to null.
                            P5.a_2.a(e, modelManager)
                            thresholds = null
                        }
                    } else {
                        thresholds = null
                    }
                } catch (e: Throwable) {
                    P5.a_2.a(e, F5.f_2::class.java)
                    thresholds = null
                }
            } else {
                thresholds = null
            }
            // Reached only when every required read succeeded. thresholds can still be null here.
            task = F5.e_2(useCase, assetUri, rulesUri, versionId, thresholds)
        } catch (e: Exception) {
        }
    }
    return task
}

/**
 * The file name is built from the task's use case and version id. slaves goes into the F5.d_2
 * callback, which receives the model file either at once or through E5.j_2.
 */
fun executeModelTask(task: F5.e_2, slaves: ArrayList<*>) {
    val modelDir = F5.h_2.b()
    val versionId = task.d
    val useCase = task.a
    // Remove files of older model versions for the same use case
    if (modelDir != null) {
        val files = modelDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            // Files that start with the use case but not with the current prefix are deleted. For
            // use case "abc" at version 3, "abc_2" is deleted and "abc_3" is kept. Other use
            // cases' files are left alone.
            val currentPrefix = useCase + "_" + versionId
            for (existing in files) {
                val name = existing.name
                if (name.startsWith(useCase) && !name.startsWith(currentPrefix)) {
                    existing.delete()
                }
            }
        }
    }
    val fileName = useCase + "_" + versionId
    val callback = F5.d_2(slaves)
    val assetUri = task.b
    val modelFile = File(F5.h_2.b(), fileName)
    // E5.j_2 is built and executed only when there is an asset uri and no file with this name
    // exists yet. Otherwise callback.c is called straight away with the expected file, even when
    // the uri is null and no file exists.
    if (assetUri != null && !modelFile.exists()) {
        E5.j_2(assetUri, modelFile, callback).execute()
    } else {
        callback.c(modelFile)
    }
}
