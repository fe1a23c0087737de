/*
 * Builds the Compose sign-up form used during link verification, along with a few helpers around
 * it. LinkVerificationDialog gets a view model and turns its state flows into Compose state. It
 * reports each UI state to its caller and passes the fields, step and validation to SignUpForm.
 * SignUpForm scrolls its footer into view and moves focus once the step reaches
 * InputtingRemainingFields. EmailInputRow and LinkLogo are a row and an icon, Modifier.autofill
 * connects a composable to the platform autofill service, and getComponent lazily creates and
 * caches one shared ComponentFactory.
 */
package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.forms.FieldGroupState
import app.forms.FieldState
import app.forms.FormTextField
import app.link.LinkConfigurationCoordinator
import app.onboarding.OnboardingStep
import app.state.ErrorStateHolder
import app.theme.LocalAppTheme
import app.theme.isDarkTheme
import app.validation.ValidationState
import app.verification.LinkVerificationUiState
import app.verification.LinkVerificationViewModel
import app.verification.LinkVerificationViewModelFactory
import app.verification.SignUpField
import mlkit.common.ComponentFactory

/**
 * Process-wide cache for getComponent. It is null until the first call creates a factory, and
 * reassigning it from elsewhere changes which factory later calls use.
 */
@JvmField
var componentFactory: ComponentFactory? = null

@Composable
fun EmailInputRow(
    enabled: Boolean,
    field: FieldState,
    step: OnboardingStep,
    imeAction: Int,
    focusRequester: FocusRequester,
    readOnly: Boolean,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // The text field takes all width left over through weight(1f), so the spinner and any trailing
    // content keep their own size at the end of the row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        FormTextField(field, enabled, imeAction, Modifier.weight(1f).focusRequester(focusRequester))
        // The spinner shows only while the step is VerifyingEmail and goes away as soon as the row
        // recomposes with any other step.
        if (step == OnboardingStep.VerifyingEmail) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp)
                    .padding(top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .semantics { },
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp
            )
        }
        // Caller-supplied content goes after the spinner; when it is null nothing is added.
        trailingContent?.invoke()
    }
}

@Composable
fun LinkLogo() {
    // The drawable is chosen by whether the current app theme mode is dark, and the Unspecified
    // tint leaves the image's own colours untouched.
    Icon(
        painter = painterResource(if (isDarkTheme(LocalAppTheme.current.mode)) 2131232044 else 2131232045),
        contentDescription = stringResource(2132018185),
        modifier = Modifier.padding(end = 16.dp).semantics { },
        tint = Color.Unspecified
    )
}

@Composable
fun LinkVerificationDialog(
    coordinator: LinkConfigurationCoordinator,
    enabled: Boolean,
    onStateChange: (LinkVerificationUiState) -> Unit,
    modifier: Modifier
) {
    // Read once per composition. While it is null the dialog renders nothing and no view model is
    // created.
    val analyticsHelper = coordinator.analyticsHelper.value
    if (analyticsHelper != null) {
        // The factory is used only when no view model of this type exists yet in the current
        // owner; later compositions get the same instance back.
        val viewModel = viewModel<LinkVerificationViewModel>(
            factory = LinkVerificationViewModelFactory(analyticsHelper)
        )
        val uiState = viewModel.uiState.collectAsState()
        val validation = viewModel.validation.collectAsState()
        // Keyed on the state value, so the callback fires on first composition and again for each
        // new unequal state, but not on every recomposition.
        LaunchedEffect(uiState.value) {
            onStateChange(uiState.value)
        }
        val focusManager = LocalFocusManager.current
        val textInputService = LocalTextInputService.current
        // Runs on first composition and on each step change. For every step except
        // InputtingRemainingFields it drops focus and hides the keyboard, so typing stops while
        // verification runs or after it ends.
        LaunchedEffect(uiState.value.step) {
            if (uiState.value.step != OnboardingStep.InputtingRemainingFields) {
                focusManager.clearFocus()
                textInputService?.hideSoftwareKeyboard()
            }
        }
        val step = uiState.value.step
        // True only when the first configured field is Phone; an empty field list gives false.
        val isPhone = uiState.value.fields.firstOrNull() == SignUpField.Phone
        val showName = viewModel.configuration.fields.contains(SignUpField.Name)
        SignUpForm(
            viewModel.errors,
            viewModel.primaryField,
            viewModel.fieldGroup,
            viewModel.secondaryField,
            isPhone,
            step,
            enabled,
            showName,
            validation.value,
            modifier
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SignUpForm(
    errors: ErrorStateHolder,
    primaryField: FieldState,
    fieldGroup: FieldGroupState,
    secondaryField: FieldState,
    isPhone: Boolean,
    step: OnboardingStep,
    enabled: Boolean,
    showName: Boolean,
    validation: ValidationState,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val firstFocusRequester = remember { FocusRequester() }
        val secondFocusRequester = remember { FocusRequester() }
        val thirdFocusRequester = remember { FocusRequester() }
        // rememberSaveable keeps password visibility across configuration changes; the lambda
        // passed to SignUpFields flips it.
        var showPassword by rememberSaveable { mutableStateOf(false) }
        val error by errors.errors.collectAsState()
        // The effect exists only while the step is InputtingRemainingFields, so leaving that step
        // and entering it again restarts it.
        if (step == OnboardingStep.InputtingRemainingFields) {
            LaunchedEffect(step) {
                // First scrolls until the footer, which carries this requester, is visible. Then
                // it focuses the first requester when the name is shown, the second for phone
                // sign-up, and otherwise the third.
                bringIntoViewRequester.bringIntoView()
                when {
                    showName -> firstFocusRequester.requestFocus()
                    isPhone -> secondFocusRequester.requestFocus()
                    else -> thirdFocusRequester.requestFocus()
                }
            }
        }
        // Null when no error is held, and passed on to SignUpFields as is.
        val messageRes = error?.messageRes
        SignUpFields(
            messageRes,
            primaryField,
            fieldGroup,
            secondaryField,
            step,
            enabled,
            isPhone,
            showName,
            validation,
            showPassword,
            { showPassword = !showPassword },
            null,
            firstFocusRequester,
            secondFocusRequester,
            thirdFocusRequester
        )
        SignUpFooter(
            5,
            Modifier.padding(top = 8.dp).bringIntoViewRequester(bringIntoViewRequester),
            true,
            isPhone
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier {
    val currentOnFill by rememberUpdatedState(onFill)
    // The node is rebuilt only when the types change. The lambda reads currentOnFill on each
    // fill, so the latest onFill is used even when the types stay the same.
    val autofillNode = remember(autofillTypes) {
        AutofillNode(autofillTypes = autofillTypes, onFill = { currentOnFill(it) })
    }
    // May be null, in which case focus changes request and cancel nothing.
    val autofill = LocalAutofill.current
    // Adds the node to the autofill tree on every composition of the caller.
    LocalAutofillTree.current += autofillNode
    // Keeps the node's bounds current in window coordinates after each layout, so the autofill
    // service can place its UI against the field.
    return onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                // Gaining focus asks the service to offer values for this node, and losing focus
                // cancels any pending request for it.
                if (focusState.isFocused) {
                    requestAutofillForNode(autofillNode)
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}

/**
 * Synchronized so that concurrent first calls cannot each create a factory; the lock is the class
 * that holds these top-level functions.
 */
@Synchronized
fun getComponent(options: ModuleOptions): ModuleComponent {
    var factory = componentFactory
    if (factory == null) {
        factory = ComponentFactory(1)
        componentFactory = factory
    }
    // The cast throws ClassCastException if the factory returns anything other than a
    // ModuleComponent.
    return factory.get(options) as ModuleComponent
}
