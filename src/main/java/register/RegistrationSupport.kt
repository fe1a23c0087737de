package register

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import app.init.AppSettingsManager
import app.lifecycle.ui.EmailFieldState
import app.navigation3.HomeRouteScreen
import dialogs.DialogFactory
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.user.RegisterResponseError
import tormevan.rider.data.user.RegisterResponseSuccess

/*
 * The pieces the registration view model is built from, under the names it uses for them: the
 * saved form fields, the field readers, the state handler and the steps of the sign-up request.
 */

/** A document photo (of the rider's ID) sent with the registration. */
typealias RegistrationDocument = File

/** The initial values of the form fields kept in the saved state (each a snapshot state). */
@Suppress("UNCHECKED_CAST")
object SavedFieldInitializer {
    val COUNTRY_ISO_CODE: () -> MutableState<String> = { DefaultStateProvider.countryIsoCode.invoke() as MutableState<String> }
    val NAME_FIELD: () -> MutableState<EmailFieldState> = { DefaultStateProvider.nameField.invoke() as MutableState<EmailFieldState> }
    val EMAIL_FIELD: () -> MutableState<EmailFieldState> = { DefaultStateProvider.emailField.invoke() as MutableState<EmailFieldState> }
    val PHONE_NUMBER_FIELD: () -> MutableState<EmailFieldState> = { DefaultStateProvider.phoneNumberField.invoke() as MutableState<EmailFieldState> }
    val TERMS_CHECKED: () -> MutableState<Boolean> = { DefaultStateProvider.termsChecked.invoke() as MutableState<Boolean> }
    val MARKETING_CHECKED: () -> MutableState<Boolean> = { DefaultStateProvider.marketingChecked.invoke() as MutableState<Boolean> }
}

/** Reads the form field [index] of [viewModel] (see [ViewModelGetter]). */
fun RegistrationFieldProvider(viewModel: RegistrationViewModel, index: Int): () -> Any? =
    ViewModelGetter(viewModel, index)

/** The handler [StateUpdateHandler] of [index] as the state holder's start handler. */
fun RegistrationActionHandler(viewModel: RegistrationViewModel, index: Int): (CoroutineContext) -> Unit =
    { context -> StateUpdateHandler(viewModel, index).invoke(context) }

/** The app settings as the registration reads them (null until they are loaded). */
fun AppSettingsManager.track(): kotlinx.coroutines.flow.StateFlow<RiderSettings?> = settings()

/** Sign-up, first step: the continue button shows loading. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SignUpStartAction(viewModel: RegistrationViewModel, completion: Continuation<*>?): suspend () -> Any? =
    SetLoadingTrueAlt(viewModel, null) as suspend () -> Any?

/** Sign-up, the request: registers with the verified phone token [phoneToken]. */
@Suppress("UNUSED_PARAMETER")
fun SignUpRequestAction(viewModel: RegistrationViewModel, phoneToken: String, completion: Continuation<*>?): suspend () -> Any? =
    { viewModel.register(phoneToken) }

/**
 * Sign-up, the answer: a registered rider (the session is stored by the repository) is loaded and
 * taken on to the app; a refused registration shows the server's message, and a phone token that
 * the server no longer accepts is forgotten, so the next try confirms the phone again.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SignUpSuccessAction(viewModel: RegistrationViewModel, scope: CoroutineScope, completion: Continuation<*>?): suspend (Any?) -> Any? =
    { response ->
        when (response) {
            is RegisterResponseSuccess -> {
                viewModel.pendingCountryCode = null
                viewModel.requestHolder.launchWithDefaults(
                    scope,
                    null,
                    { viewModel.loadDocuments() },
                    HandleUserUpdate(viewModel, null) as suspend (Any?) -> Any?,
                    ResetLoadingOnThrow(viewModel, null) as suspend (Throwable) -> Any?,
                )
            }
            is RegisterResponseError -> {
                if (response.clearPhoneTokenSession) {
                    viewModel.pendingCountryCode = null
                }
                viewModel.setBusy(false)
                response.message?.let { viewModel.eventChannel.send(DialogFactory.create(DialogArgs(message = it, dismissible = true))) }
            }
            else -> viewModel.setBusy(false)
        }
        Unit
    }

/** Sign-up, a failed request: the continue button stops loading (the holder shows the error). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SignUpErrorAction(viewModel: RegistrationViewModel, completion: Continuation<*>?): suspend (Throwable) -> Any? =
    ResetLoadingOnFailure(viewModel, null) as suspend (Throwable) -> Any?

/** The form validation, run while the screen collects its state (see [submit]). */
@Suppress("UNUSED_PARAMETER")
class SubmitContinuation(private val viewModel: RegistrationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit()
}

/** The documents count of the screen state, kept while the screen collects its state. */
@Suppress("UNUSED_PARAMETER")
class CollectStateContinuation(private val viewModel: RegistrationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectState()
}

/**
 * The results that other screens hand back to the registration screen: the phone token of a
 * confirmed phone (registration then goes on) and the photos of the rider's ID; each result is
 * taken off once handled.
 */
fun RegistrationViewModel.takeResults(handle: SavedStateHandle) {
    val phoneResult: Any? = handle["PhoneNumberVerifiedNavigationResult"]
    if (phoneResult != null && StateUpdateHandler(this, 0).invoke(phoneResult) as Boolean) {
        handle.remove<Any?>("PhoneNumberVerifiedNavigationResult")
    }
    val imagesResult: Any? = handle["ImagesNavigationResult"]
    if (imagesResult != null && StateUpdateHandler(this, 1).invoke(imagesResult) as Boolean) {
        handle.remove<Any?>("ImagesNavigationResult")
    }
}

/** Where a registered rider goes next. */
object NavTargets {
    @JvmStatic
    fun nextScreen(): app.navigation3.NavigationCommand = HomeRouteScreen
}

/**
 * The registration's changes of one flag of [RegisterViewState] (the cases of the app's state
 * update lambda that this screen uses): 6 the continue button's enabled flag (the form is valid),
 * 7 its loading flag (a request runs).
 */
class StateUpdateLambda(val isCondition: Boolean, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (caseIndex) {
        6 -> (state as RegisterViewState).copy(isContinueButtonEnabled = isCondition)
        else -> (state as RegisterViewState).copy(isContinueButtonLoading = isCondition)
    }
}

/** The app's texts of the registration screen. */
val RegistrationViewModel.translationRepository: app.init.LocalizationManager
    get() = signUpRepository

/** The configuration the screen's links use (the app's language). */
val RegistrationViewModel.configRepository: config.AppConfigSource
    get() = config.AppConfigSource(signUpRepository)

/** The app settings (ID photos, terms and marketing check boxes), null until loaded. */
val RegistrationViewModel.settings: kotlinx.coroutines.flow.StateFlow<RiderSettings?>
    get() = isRiderActive.value

/** The screen state (documents, the continue button, the upload dialog). */
@Suppress("UNCHECKED_CAST")
fun RegistrationViewModel.uiState(): kotlinx.coroutines.flow.StateFlow<RegisterViewState> =
    stateSource.state as kotlinx.coroutines.flow.StateFlow<RegisterViewState>

/** The flag and the calling code open the country chooser. */
fun RegistrationViewModel.onCountryCodeClick() {
    eventChannel.send(app.ui.selectors.CountryRouteContent)
}

/** The upload dialog's button: the dialog closes and the ID scan opens. */
fun RegistrationViewModel.onUploadIdPositiveButtonClick() {
    onDocumentUploadClick()
}

/** The upload dialog closed without a photo. */
fun RegistrationViewModel.onUploadIdDialogDismissRequest() {
    runAction(null, RouteFilter.HIDE_UPLOAD_ID_DIALOG)
}

/**
 * While the screen shows: the form is validated as it changes and the documents are counted (see
 * [RegistrationViewModel.continueRegistration]).
 */
@Suppress("UNUSED_PARAMETER")
suspend fun RegistrationViewModel.collectEffects(context: android.content.Context) = continueRegistration()
